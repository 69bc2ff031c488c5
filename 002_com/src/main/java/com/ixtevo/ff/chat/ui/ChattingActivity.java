/*
 * Runs one chat screen for either a single user or a group, chosen by the uid and thread_type
 * extras. setupViews wires the views, then loadMessages fills the messages list from the chat
 * cache and the adapter shows it. Scrolling to the top asks the chat manager for older items,
 * which come back as a ChatState event and are inserted at the front. EventBus handlers on the
 * main thread add, refresh or remove messages, filtered by chatSessionId, and react to group, user
 * and voice recorder events. Voice recording is driven by a touch listener and three Runnables on
 * uiHandler, while the emoji and more panels are sized to a stored keyboard height and switch the
 * window between pan and resize modes.
 */
package com.ixtevo.ff.chat.ui;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.model.ChatEntry;
import com.ixtevo.ff.chat.model.ChatSettings;
import com.ixtevo.ff.chat.model.ChatState;
import com.ixtevo.ff.chat.model.GroupRef;
import com.ixtevo.ff.chat.model.ItemHolder;
import com.ixtevo.ff.chat.model.ItemSelectEvent;
import com.ixtevo.ff.chat.model.ItemUpdateEvent;
import com.ixtevo.ff.chat.model.MsgRef;
import com.ixtevo.ff.chat.model.MsgRevEvent;
import com.ixtevo.ff.chat.model.OwnerKind;
import com.ixtevo.ff.chat.model.SerialCode;
import com.ixtevo.ff.chat.model.ThreadMeta;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.chat.model.UserRef;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.message.MessageExtras;
import com.ixtevo.ff.chat.ui.text.VoicePlayManager;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.group.db.GroupEvents;
import com.ixtevo.ff.group.manager.GroupMember;
import com.ixtevo.ff.group.ui.GroupSettingActivity;
import com.ixtevo.ff.d.ChatEvents;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.baseui.ResizeRecyclerView;
import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.user.module.UserModuleEvent;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.ScreenUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLogModule;
import com.torvavan.audio.IAudio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import permissions.dispatcher.PermissionUtils;

/**
 * Serves as its own proximity sensor listener, click listener for the input bar buttons, more
 * panel listener and keyboard-state listener for ChattingLayout, so all of these callbacks land on
 * this one instance.
 */
public class ChattingActivity extends BaseActivity2 implements SensorEventListener, View.OnClickListener,
        ChatMoreLayout.OnMoreListener, ChattingLayout.OnKeyBoardStateListener {
    /**
     * 最大录音长度 60S
     */
    private static final int VOICE_RECORD_MAX_LENGTH = 60 * 1000;
    /**
     * Filled once in initServices; its heightPixels is the screen bottom that keyboard height is
     * measured against.
     */
    private final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    /**
     * Given to VoicePlayManager in initServices and again in onResume; the recording Runnables run
     * on uiHandler instead, so removing their callbacks never touches playback work.
     */
    private final Handler mHandler = new Handler();
    /**
     * The chat target: a user id when threadType is 0, a group id otherwise. Read from the intent
     * extras in onCreate and onNewIntent and compared with the ids carried by most events.
     */
    private long targetUid;
    /**
     * 0 selects single-chat behaviour and 1 group behaviour in the menu, title and group event
     * handlers; it defaults to 1 when the extra is missing.
     */
    private int threadType;
    private ChatAdapter adapter;
    private boolean pendingScroll = false;
    /**
     * Row id of the cached thread, or 0 when none has been found. Message events are ignored
     * unless their thread id equals it, and a matching ThreadMeta event can set it later.
     */
    private long chatSessionId;
    /**
     * Together with loadingHistory this gates paging: a new request is sent only when more is
     * expected and none is in flight. The ChatState handler clears loadingHistory and resets this
     * flag from the event.
     */
    private boolean hasMoreHistory = true;
    private boolean loadingHistory = false;
    private ConversationItem conversation;
    private LayoutInflater mInflater;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.layout_block)
    RelativeLayout chatBlockLayout;
    private SensorManager mSensorManager;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private InputMethodManager mInputMethodManager;
    private AudioManager mAudioManager;
    private ChattingLayout mChatLayout;
    private ChattingListView chatList;
    private MenuItem mNotifyMenuItem;
    private Sensor mProximitySensor;
    private boolean mSpeakerMode = true;
    /**
     * Taken from the thread's getLastEditTime value and used only to size the first page in
     * loadMessages.
     */
    private int mMessageCount;
    /**
     * True between onResume and onPause; updateActiveChat reads it to set or clear the active
     * thread key.
     */
    private boolean mChatActive;
    /**
     * Backing list given to the adapter; each change to it is followed by notifyDataSetChanged.
     * Index 0 is the item passed to retryMessage when the user reaches the top, and older pages
     * are inserted before it.
     */
    private List<BaseMessage> messages = new ArrayList<>();
    private ResizeRecyclerView.OnResizeListener resizeListener = new ResizeRecyclerView.OnResizeListener() {
        @Override
        public void onResize(int w, int h, int oldw, int oldh) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(ChattingActivity.this);
            Logger.debug("ChattingActivity", "OnResize() h=" + h + ", oldh=" + oldh + ", statusBarHeight = "
                    + statusBarHeight);
            // A change of exactly the status bar height leaves the scroll alone; any other change,
            // such as the keyboard opening, keeps the newest message in view. With a 72 px status
            // bar, h 1000 and oldh 1800 differ by 800, so the list scrolls to the bottom.
            if (Math.abs(h - oldh) != statusBarHeight) {
                scrollToBottom();
            }
        }
    };

    /**
     * Resets the input box and the list for the current target and reloads the newest page from
     * the cache. It must run after initMessageList, because it notifies and scrolls the adapter,
     * and after initInputViews, because moreLayout and inputEdit must exist.
     */
    private void loadMessages() {
        moreLayout.setChatTarget(threadType, targetUid);
        inputEdit.setText("");

        // Cleared first so a reload after onNewIntent never mixes two conversations; with no
        // cached thread the list stays empty.
        messages.clear();
        mMessageCount = 0;
        conversation = SessionManager.getChatManager().getCacheFacade().findThread(targetUid, threadType);

        if (conversation != null) {
            chatSessionId = conversation.getRowId();

            mMessageCount = (int) conversation.getLastEditTime();
            // Rounds the count up to the next multiple of DEFAULT_PAGE_SIZE, adding a whole page
            // when it is already a multiple: 45 gives 45 + (20 - 5) = 60, 40 gives 40 + 20 = 60,
            // and 0 gives 20.
            int pageSize = mMessageCount + (DEFAULT_PAGE_SIZE - mMessageCount % DEFAULT_PAGE_SIZE);

            ArrayList<BaseMessage> items = SessionManager.getChatManager().getCacheFacade()
                    .loadMessages(chatSessionId, pageSize, threadType);
            // A null result from the cache leaves the list empty instead of failing.
            if (items != null) {
                messages.addAll(items);
            }
        }

        adapter.notifyDataSetChanged();
        scrollToBottom();

        // hasMoreHistory is true only when the cache reports a message different from the first
        // one loaded, so the loading row is shown just then; with no thread or an empty list it
        // stays false and scrolling to the top sends no request.
        hasMoreHistory = isLastMessageChanged();
        if (hasMoreHistory) {
            adapter.setShowLoading(hasMoreHistory);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Does nothing until onPrepareOptionsMenu has set mNotifyMenuItem, which only the single-chat
     * branch does; the icon mirrors the target user's notify flag.
     */
    private void updateNotifyIcon() {
        if (mNotifyMenuItem != null) {
            UserModule userModule = SessionManager.getUserModule();
            if (userModule != null) {
                if (userModule.getUserInfo(targetUid).isNotify()) {
                    mNotifyMenuItem.setIcon(R.drawable.chat_notify_icon);
                } else {
                    mNotifyMenuItem.setIcon(R.drawable.chat_no_notify_icon);
                }
            }
        }
    }

    /**
     * The count check skips an empty list, where the last index would be -1.
     */
    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            chatList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Passed to EmojiPanel in initEmotionViews and watched by inputTextWatcher, so it must be
     * bound before either.
     */
    private ChatInputEditText inputEdit;

    /**
     * Empty text is ignored, and text that FilterWordsManager flags only shows a toast and stays
     * in the box for editing. Otherwise the text goes to the chat loader with the target and
     * thread type, and clearing the box makes inputTextWatcher swap the send label back to the
     * more button.
     */
    private void sendTextMessage() {
        String msg = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            if (FilterWordsManager.getInstance().isNeedFilter(msg)) {
                Toast.makeText(ChattingActivity.this, R.string.send_filter, Toast.LENGTH_LONG).show();
            } else {
                SessionManager.getChatManager().getLoader().searchMessages(targetUid, msg, threadType);
                inputEdit.setText("");
                scrollToBottom();
            }
        }
    }

    private LinearLayout inputLayout;
    private LinearLayout textInputLayout;
    private LinearLayout voiceInputLayout;
    private ChatMoreLayout moreLayout;
    private LinearLayout emotionLayout;
    private TextView sendText;
    private ImageButton audioButton;
    private ImageButton keyboardButton;
    private EmojiPanel emotionHelper;
    private ImageButton moreButton;
    private ImageButton emojiButton;
    private AppCompatTextView unreadView;
    private TextView voiceHintText;

    /**
     * Fills both extras that onCreate reads; targetUid must be a user id or a group id to match
     * threadType.
     */
    public static void start(Activity activity, long targetUid, int threadType) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra("uid", targetUid);
        intent.putExtra("thread_type", threadType);
        activity.startActivity(intent);
    }

    /**
     * Whether the last row is visible is checked before adding, so the view follows new messages
     * only when the user was already at the bottom; someone reading older messages keeps their
     * place.
     */
    private void appendMessage(BaseMessage message) {
        boolean isBottom = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;

        messages.add(message);
        adapter.notifyDataSetChanged();

        if (isBottom) {
            scrollToBottom();
        }
    }

    /**
     * Focus is requested before showSoftInput so the keyboard has a target view; hiding uses the
     * edit box's window token. Both are skipped until initInputViews has set inputEdit.
     */
    private void toggleSoftKeyboard(boolean show) {
        if (inputEdit != null) {
            if (show) {
                inputEdit.requestFocus();
                mInputMethodManager.showSoftInput(inputEdit, 0);
            } else {
                mInputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * A null or empty message falls back to the black_fail string; the snackbar anchors on
     * mChatLayout, so initChatLayout must have run.
     */
    private void showError(String errMsg) {
        String show;
        if (TextUtils.isEmpty(errMsg)) {
            show = getResources().getString(R.string.black_fail);
        } else {
            show = errMsg;
        }
        Snackbar.make(mChatLayout, show, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A missing member list counts as 0 members, so a title is still built before member data
     * exists.
     */
    private String getGroupTitle(long targetId) {
        ArrayList<GroupMember> members = SessionManager.getGroupManager().getMemberDao().getMembers(targetId);
        int memberCount = members != null ? members.size() : 0;
        return getString(R.string.group_title, SessionManager.getGroupManager().getGroupName(targetId), memberCount);
    }

    /**
     * Ends a recording started by the press handler. The isRecording check makes repeat calls do
     * nothing, which matters because release, cancel, the countdown and the recorder events can
     * all call it. It removes all three recording Runnables, restores the press-to-speak look and
     * closes the popup, then calls postClearEvent when cancelAudio is true and postUnreadEvent
     * otherwise.
     */
    private void stopVoiceRecord(boolean cancelAudio) {
        Logger.debug("ChattingActivity", "cancelOrStopRecordVoice() cancelAudio=" + cancelAudio);
        if (!isRecording) {
            return;
        }
        isRecording = false;

        // Removing startRecordingTask covers a release that arrives before the posted start has
        // run.
        uiHandler.removeCallbacks(startRecordingTask);
        uiHandler.removeCallbacks(recordTimerTask);
        uiHandler.removeCallbacks(amplitudeTask);

        voiceInputLayout.setBackgroundResource(R.drawable.chat_input_box);
        voiceHintText.setText(R.string.msg_press_to_speak);

        if (recordingPopup != null && recordingPopup.isShowing()) {
            recordingPopup.dismiss();
        }

        if (cancelAudio) {
            SessionManager.getChatManager().getLoader().postClearEvent(targetUid, threadType);
        } else {
            SessionManager.getChatManager().getLoader().postUnreadEvent(targetUid, threadType);
        }
    }

    /**
     * The button icon follows the panel: the pressed image only for VISIBLE, the normal one for
     * INVISIBLE and GONE.
     */
    private void setMoreVisibility(int visibility) {
        moreLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            moreButton.setImageResource(R.drawable.chat_more_press);
        } else {
            moreButton.setImageResource(R.drawable.chat_more_normal);
        }
    }

    /**
     * Same pairing as setMoreVisibility, for the emoji panel and its button.
     */
    private void setEmotionVisibility(int visibility) {
        emotionLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            emojiButton.setImageResource(R.drawable.chat_emoji_press);
        } else {
            emojiButton.setImageResource(R.drawable.chat_emoji_normal);
        }
    }

    /**
     * Must run before any input or sensor work: toggleSoftKeyboard, the keyboard-state callback
     * and the sensor registration at the end of setupViews all use these managers.
     */
    private void initServices() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The display height read here is the reference for every keyboard height later stored
        // under ime_height.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        VoicePlayManager.getInstance().setHandler(mHandler);
    }

    /**
     * Binds the chat layout and list and adds a back view to layoutLeft that finishes the screen
     * and carries the unread badge.
     */
    private void initChatLayout() {
        mChatLayout = (ChattingLayout) findViewById(R.id.chat_layout);
        mChatLayout.setOnKeyBoardStateListener(this);

        chatList = (ChattingListView) findViewById(R.id.list);
        chatList.setOnTouchListener(listTouchListener);
        chatList.setClipToPadding(false);

        View backView = LayoutInflater.from(this).inflate(R.layout.layout_chatting_back, layoutLeft);
        unreadView = (AppCompatTextView) backView.findViewById(R.id.unread);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UserInfo userInfo = SessionManager.getUserModule().getUserInfo(targetUid);
        // The block banner appears only for a flagged thread whose target is not the owner and
        // whose relation value is neither 1 nor 3; in every other case it is hidden.
        if (SessionManager.getChatManager().getCacheFacade().isThreadFlagged(targetUid, threadType)
                && !userInfo.isOwner()
                && userInfo.getRelation() != 1
                && userInfo.getRelation() != 3) {
            chatBlockLayout.setVisibility(View.VISIBLE);
        } else {
            chatBlockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs mChatLayout from initChatLayout, because the voice hint text is looked up inside it.
     * The edit box gets moreTouchListener, so touching it closes an open panel and brings the
     * keyboard back.
     */
    private void initInputViews() {
        inputLayout = (LinearLayout) findViewById(R.id.layout_input);

        audioButton = (ImageButton) findViewById(R.id.btn_audio);
        keyboardButton = (ImageButton) findViewById(R.id.btn_keyboard);
        audioButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);

        textInputLayout = (LinearLayout) findViewById(R.id.layout_input_edit);
        inputEdit = (ChatInputEditText) findViewById(R.id.edit_input);
        inputEdit.addTextChangedListener(inputTextWatcher);
        inputEdit.setOnTouchListener(moreTouchListener);
        inputEdit.requestFocus();

        emojiButton = (ImageButton) findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(this);

        voiceInputLayout = (LinearLayout) findViewById(R.id.layout_input_audio);
        voiceInputLayout.setOnTouchListener(audioTouchListener);
        voiceHintText = (TextView) mChatLayout.findViewById(R.id.tv_input_audio);

        moreButton = (ImageButton) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);

        sendText = (TextView) findViewById(R.id.tv_send);
        sendText.setOnClickListener(this);

        moreLayout = (ChatMoreLayout) findViewById(R.id.chat_more);
        moreLayout.setActivity(this);
        moreLayout.setListener(this);
    }

    /**
     * Runs after initInputViews because EmojiPanel is initialised with inputEdit.
     */
    private void initEmotionViews() {
        emotionLayout = (LinearLayout) findViewById(R.id.chatting_grid_smiley);
        emotionHelper = new EmojiPanel(mChatLayout);
        ArrayList<Integer> l = new ArrayList<Integer>();
        l.add(1);
        l.add(2);
        emotionHelper.init(this, inputEdit, l);
    }

    private View recordingView;
    private PopupWindow recordingPopup;
    private LinearLayout recordingLayout;
    private TextView recordingTimeText;
    private ImageView recordingBg;
    private Drawable recordingBgDrawable;
    private TextView recordingCancelText;
    private ProgressBar recordingProgress;

    /**
     * Inflated once with mInflater, which setupViews sets first, and reused for every recording.
     * recordingBgDrawable is kept so amplitudeTask can change its level, and the popup is full
     * screen, focusable and ignores outside touches.
     */
    private void initRecordingViews() {
        recordingView = mInflater.inflate(R.layout.chatting_part_recording, null);
        recordingLayout = (LinearLayout) recordingView.findViewById(R.id.layout_recoding);
        recordingTimeText = (TextView) recordingView.findViewById(R.id.recording_time);
        recordingBg = (ImageView) recordingView.findViewById(R.id.recording_bg);
        recordingBgDrawable = recordingBg.getBackground();
        recordingCancelText = (TextView) recordingView.findViewById(R.id.recording_cancel);
        recordingProgress = (ProgressBar) recordingView.findViewById(R.id.progressBar1);

        recordingPopup = new PopupWindow(recordingView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recordingPopup.setFocusable(true);
        recordingPopup.setTouchable(true);
        recordingPopup.setOutsideTouchable(false);
    }

    /**
     * Single chats show the user name; every other thread type shows the group title with its
     * member count.
     */
    private void updateTitle() {
        setTitle(this.threadType == 0 ?
                SessionManager.getUserModule().getUserName(this.targetUid) : getGroupTitle(this.targetUid));
    }

    /**
     * Creates a fresh adapter and layout manager on each call, so onNewIntent starts the new
     * target from a clean list state.
     */
    private void initMessageList() {
        adapter = new ChatAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        chatList.setOnResizeListener(resizeListener);
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // History is requested only when scrolling stops with the first row visible, more
                // is expected and no request is pending. messages.get(0) is the oldest loaded item
                // and 20 the count passed with it; the answer arrives as a ChatState event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findFirstVisibleItemPosition() == 0 &&
                        hasMoreHistory && !loadingHistory) {
                    loadingHistory = true;
                    chatList.showLoadingHeader();
                    SessionManager.getChatManager().retryMessage(messages.get(0), 20);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(adapter);
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClick() {
        PermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void onCameraClick() {
        PermissionHelper.requestCameraPermission(this);
    }

    /**
     * States come from ChattingLayout: 3 is logged as show, 2 as hide and 1 as init. On show with
     * no panel open the keyboard height is measured and stored; on hide or init a panel left
     * INVISIBLE by a toggle becomes GONE and resize mode returns.
     */
    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case 3:
                Logger.debug("ChattingActivity", "KEYBOARD_STATE_SHOW");
                // 记录软键盘高度，供表情和更多面板使用
                if (mInputMethodManager.isActive() && moreLayout.getVisibility() == View.GONE
                        && emotionLayout.getVisibility() == View.GONE) {
                    int[] locationInputLayout = new int[2];
                    inputLayout.getLocationOnScreen(locationInputLayout);
                    int nInputLayoutBottom = locationInputLayout[1] + inputLayout.getHeight();
                    Logger.debug("ChattingActivity", "locationInputLayout[1] = " + locationInputLayout[1]);
                    Logger.debug("ChattingActivity", "mInputLayout.getHeight() = " + inputLayout.getHeight());
                    Logger.debug("ChattingActivity", "nInputLayoutBottom = " + nInputLayoutBottom);
                    Logger.debug("ChattingActivity", "mDisplayMetrics.heightPixels = " + mDisplayMetrics.heightPixels);
                    // Keyboard height is the space below the input bar, never less than the
                    // toolbar height: with heightPixels 1920 and the bar bottom at 1100 it is 820.
                    int nImeHeight = mDisplayMetrics.heightPixels - nInputLayoutBottom;
                    nImeHeight = Math.max(nImeHeight,
                            getResources().getDimensionPixelSize(R.dimen.chat_toolbar_height));
                    // Written under ime_height only when it changes; toggleMoreLayout and
                    // toggleEmotionLayout read it to size their panels.
                    int nOldImeHeight = PublicStorage.getIntegerOrDefault("ime_height", 0);
                    if (nImeHeight != nOldImeHeight) {
                        PublicStorage.putInteger("ime_height", nImeHeight);
                    }
                    Logger.debug("ChattingActivity", "mImeHeight = " + nImeHeight);
                }
                break;
            case 2:
                Logger.debug("ChattingActivity", "KEYBOARD_STATE_HIDE");
                // Acts only once the input method is no longer active, so a hide report while it
                // is still active changes nothing.
                if (!mInputMethodManager.isActive()) {
                    setInputAdjustResize();
                    if (moreLayout.getVisibility() == View.INVISIBLE) {
                        setMoreVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                Logger.debug("ChattingActivity", "KEYBOARD_STATE_INIT");
                // INVISIBLE marks a panel closed while the keyboard was coming up; once the
                // keyboard state settles it becomes GONE.
                if (moreLayout.getVisibility() == View.INVISIBLE) {
                    Logger.debug("ChattingActivity", "hide mChatMoreLayout");
                    setInputAdjustResize();
                    setMoreVisibility(View.GONE);
                }
                if (emotionLayout.getVisibility() == View.INVISIBLE) {
                    Logger.debug("ChattingActivity", "hide mEmotionGridLayout");
                    setInputAdjustResize();
                    setEmotionVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves the touch to the edit box, so focus and the cursor still work after
     * an open panel has been toggled shut and the keyboard requested.
     */
    private View.OnTouchListener moreTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (moreLayout.getVisibility() == View.VISIBLE) {
                toggleMoreLayout();
            } else if (emotionLayout.getVisibility() == View.VISIBLE) {
                toggleEmotionLayout();
            }
            return false;
        }
    };

    /**
     * Acts on touch down only and returns false, so the list still scrolls while the keyboard and
     * panels close.
     */
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleSoftKeyboard(false);
                hideAllPanels();
            }
            return false;
        }
    };

    /**
     * Swaps the audio button for the keyboard button and the text box for the hold-to-talk area;
     * panels and keyboard close because voice input uses neither.
     */
    private void showVoiceInput() {
        audioButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);

        textInputLayout.setVisibility(View.GONE);
        voiceInputLayout.setVisibility(View.VISIBLE);

        hideAllPanels();
        toggleSoftKeyboard(false);
    }

    /**
     * Reverse of showVoiceInput, and it opens the keyboard instead of closing it.
     */
    private void showKeyboardInput() {
        audioButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);

        textInputLayout.setVisibility(View.VISIBLE);
        voiceInputLayout.setVisibility(View.GONE);

        hideAllPanels();
        toggleSoftKeyboard(true);
    }

    /**
     * Always puts the bar back in text mode and closes the emoji panel first. When a keyboard
     * height is stored, the panel takes that height and the window switches to pan, so swapping
     * panel and keyboard keeps the layout the same size.
     */
    private void toggleMoreLayout() {
        audioButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);

        textInputLayout.setVisibility(View.VISIBLE);
        voiceInputLayout.setVisibility(View.GONE);

        setEmotionVisibility(View.GONE);
        if (moreLayout != null) {
            int nImeHeight = PublicStorage.getIntegerOrDefault("ime_height", 0);
            if (nImeHeight != 0) {
                LinearLayout.LayoutParams paramsMoreAction = (LinearLayout.LayoutParams) moreLayout.getLayoutParams();
                paramsMoreAction.height = nImeHeight;
                moreLayout.setLayoutParams(paramsMoreAction);
                setInputAdjustPan();
            }
            if (moreLayout.getVisibility() != View.VISIBLE) {
                setMoreVisibility(View.VISIBLE);
                toggleSoftKeyboard(false);
            } else {
                // Closing leaves the panel INVISIBLE when a height is known, keeping its space
                // while the keyboard rises; onKeyboardStateChanged later makes it GONE. Without a
                // stored height it goes straight to GONE.
                if (nImeHeight != 0) {
                    setMoreVisibility(View.INVISIBLE);
                } else {
                    setMoreVisibility(View.GONE);
                }
                toggleSoftKeyboard(true);
            }
        }
    }

    /**
     * Same flow as toggleMoreLayout for the emoji panel, with the more panel closed first; the
     * edit box keeps focus while the keyboard is hidden.
     */
    private void toggleEmotionLayout() {
        audioButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);

        textInputLayout.setVisibility(View.VISIBLE);
        voiceInputLayout.setVisibility(View.GONE);

        setMoreVisibility(View.GONE);
        int nImeHeight = PublicStorage.getIntegerOrDefault("ime_height", 0);
        if (nImeHeight != 0) {
            LinearLayout.LayoutParams paramsSmiley = (LinearLayout.LayoutParams) emotionLayout.getLayoutParams();
            paramsSmiley.height = nImeHeight;
            emotionLayout.setLayoutParams(paramsSmiley);
            setInputAdjustPan();
        }
        if (emotionLayout.getVisibility() != View.VISIBLE) {
            setEmotionVisibility(View.VISIBLE);
            toggleSoftKeyboard(false);
            if (inputEdit != null) {
                inputEdit.requestFocus();
            }
        } else {
            if (nImeHeight != 0) {
                setEmotionVisibility(View.INVISIBLE);
            } else {
                setEmotionVisibility(View.GONE);
            }
            toggleSoftKeyboard(true);
        }
    }

    /**
     * Closes both panels and restores resize mode, since no panel stands in for the keyboard
     * afterwards.
     */
    private void hideAllPanels() {
        setMoreVisibility(View.GONE);
        setEmotionVisibility(View.GONE);
        setInputAdjustResize();
    }

    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // A non-empty box shows the send label in place of the more button. Each change re-applies
        // the span from EmojiLookup over the whole text, from 0 to its length.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                moreButton.setVisibility(View.GONE);
                sendText.setVisibility(View.VISIBLE);
                s.setSpan(EmojiLookup.getInstance().buildSpan(s), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Compares the message the cache returns for this thread with the first loaded message by
     * local id and client id. It returns false when no thread or no messages exist, or when either
     * message is null; loadMessages stores the result in hasMoreHistory.
     */
    private boolean isLastMessageChanged() {
        if (chatSessionId != 0 && messages.size() > 0) {
            BaseMessage lastMsg = SessionManager.getChatManager().getCache().findMessage(chatSessionId, threadType);
            BaseMessage cached = messages.get(0);
            return lastMsg != null && cached != null && (lastMsg.getLocalId() != cached.getLocalId()
                    || lastMsg.getClientId() != cached.getClientId());
        }
        return false;
    }

    /**
     * While active, the chat manager gets this target's thread key and, when a cached thread
     * exists, clearSession for it; when inactive the key is set to null. Called from onResume and
     * onPause.
     */
    private void updateActiveChat() {

        if (mChatActive) {
            SessionManager.getChatManager().setThreadKey(new MessageExtras.ThreadKey(targetUid, threadType));
            if (chatSessionId > 0) {
                SessionManager.getChatManager().clearSession(chatSessionId, threadType);
            }
        } else {
            SessionManager.getChatManager().setThreadKey((MessageExtras.ThreadKey) null);
        }
    }

    /**
     * Resize mode lets the window shrink for the keyboard; used whenever no keyboard-height panel
     * is in place.
     */
    private void setInputAdjustResize() {
        Logger.debug("ChattingActivity", "setInputAdjustResize");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Pan mode keeps the window size fixed while a panel sized to the keyboard stands in for it.
     */
    private void setInputAdjustPan() {
        Logger.debug("ChattingActivity", "setInputAdjustPan");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Only logs whether the music stream volume is 0.
     */
    private void logStreamVolume() {
        boolean volumeFlag = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        Logger.debug("ChattingActivity", "checkStreamVolume() volumeFlag=" + volumeFlag);
    }

    /**
     * Flips the target user's notify flag, sets the icon for the new value and logs the button
     * press. Needs the single-chat menu, since only that branch sets mNotifyMenuItem.
     */
    private void toggleNotify() {
        if (mNotifyMenuItem != null) {
            UserModule userModule = SessionManager.getUserModule();
            if (userModule != null) {
                if (userModule.getUserInfo(targetUid).isNotify()) {
                    userModule.setNotify(targetUid, false);
                    mNotifyMenuItem.setIcon(R.drawable.chat_no_notify_icon);
                    EventLogModule.logButtonPress(this, "单人消息通知关闭", "聊天界面");
                } else {
                    userModule.setNotify(targetUid, true);
                    mNotifyMenuItem.setIcon(R.drawable.chat_notify_icon);
                    EventLogModule.logButtonPress(this, "单人消息通知打开", "聊天界面");
                }
            }
        }
    }

    /**
     * Reads the cache total for the UNREAD_ALL constant and binds it to the badge in the back
     * view.
     */
    private void updateUnreadCount() {
        ChatController kit = SessionManager.getChatManager();
        if (kit != null) {
            long unread = kit.getCacheFacade().getTotalCount(UNREAD_ALL);
            ChatUtil.bindUnreadBadge(unreadView, unread, true);
        }
    }

    /**
     * Asks for fresh user info in a single chat and fresh group info for any other thread type.
     */
    private void markRead() {
        if (threadType == 0) {
            if (SessionManager.getUserModule() != null) {
                SessionManager.getUserModule().requestUserInfo(targetUid);
            }
        } else {
            SessionManager.getGroupManager().requestGroupInfo(targetUid);
        }
    }

    /**
     * Page size for rounding the first load in loadMessages.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int UNREAD_ALL = 2;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Forwards every result to the more panel before the base class sees it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("ChattingActivity", "onActivityResult " + this + " " + requestCode);

        if (moreLayout != null) {
            moreLayout.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes an open more or emoji panel, restoring resize mode, before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (moreLayout != null && moreLayout.getVisibility() == View.VISIBLE) {
            setMoreVisibility(View.GONE);
            setInputAdjustResize();
        } else if (emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE) {
            setEmotionVisibility(View.GONE);
            setInputAdjustResize();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The banner is hidden and the thread flag cleared at once, whatever the dialog answer. Only
     * the positive button sends addBlacklist; the result is handled on the main thread and the
     * subscription ends at DESTROY, so no callback reaches a destroyed screen.
     */
    @OnClick(R.id.tv_black)
    public void onBlockClick() {
        chatBlockLayout.setVisibility(View.GONE);
        SessionManager.getChatManager().getCacheFacade().setThreadFlag(targetUid, threadType, false);
        final Consumer<FollowBeans.Response> observer = new Consumer<FollowBeans.Response>() {
            @Override
            public void accept(FollowBeans.Response response) throws Exception {
                // A non-zero status counts as failure and shows the server's message, or the
                // default via showError when none is given.
                if (response.getStatus() != 0) {
                    String errMsg = response.getErrorMsg() != null
                            ? response.getErrorMsg().getError() : null;
                    showError(errMsg);
                } else {
                    Snackbar.make(mChatLayout, R.string.blacked, Snackbar.LENGTH_LONG).show();
                }
            }
        };
        new AlertDialog.Builder(this).setMessage(R.string.chat_black_view_detail)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.black, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WebHelper.addBlacklist(targetUid)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(ChattingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(observer, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        showError(null);
                                    }
                                });
                    }
                }).show();
    }

    /**
     * Dismisses the banner without blacklisting; clearing the flag keeps it hidden on the next
     * load.
     */
    @OnClick(R.id.img_close)
    public void onBlockXClick() {
        chatBlockLayout.setVisibility(View.GONE);
        SessionManager.getChatManager().getCacheFacade().setThreadFlag(targetUid, threadType, false);
    }

    /**
     * Dispatches the input bar buttons registered in initInputViews; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_keyboard:
                showKeyboardInput();
                break;
            case R.id.btn_emoji:
                toggleEmotionLayout();
                break;
            case R.id.btn_audio:
                showVoiceInput();
                break;
            case R.id.btn_more:
                toggleMoreLayout();
                break;
            case R.id.tv_send:
                sendTextMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Missing extras give uid 0 and thread type 1; setupViews then builds everything for that
     * target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);

        this.targetUid = getIntent().getLongExtra("uid", 0);
        this.threadType = getIntent().getIntExtra("thread_type", 1);
        setupViews();
    }

    /**
     * Unregisters the proximity listener added in setupViews and releases the shared voice player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSensorManager.unregisterListener(this);
        VoicePlayManager.getInstance().release();
    }

    /**
     * Empties the list for any ChatEntry event, whatever its thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEntry event) {
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes a message of this thread if it is shown. The visible range is read before removal;
     * when only one row was visible and the item was not the first, the view moves up one, so
     * removing position 5 scrolls to 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemHolder event) {
        BaseMessage itemToRemove = event.getItem();
        if (itemToRemove != null && chatSessionId == itemToRemove.getThreadId() && messages.contains(itemToRemove)) {
            int position = messages.indexOf(itemToRemove);
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            messages.remove(itemToRemove);
            adapter.notifyDataSetChanged();

            if (first == last && position > 0) {
                layoutManager.scrollToPosition(position - 1);
            }
        }
    }

    /**
     * Answer to a history request, accepted only for this thread. The paging flags are reset
     * before the items are checked, and the loading header is hidden even when no items arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatState event) {
        if (event.getCurrent() != null && chatSessionId == event.getCurrent().getThreadId()) {
            hasMoreHistory = event.hasMore();
            adapter.setShowLoading(hasMoreHistory);
            loadingHistory = false;

            ArrayList<BaseMessage> newItems = event.getItems();
            if (newItems != null && newItems.size() > 0) {

                // Items already shown are dropped first, with contains using equals, so an
                // overlapping page adds nothing twice.
                Iterator<BaseMessage> iterator = newItems.iterator();
                while (iterator.hasNext()) {
                    BaseMessage next = iterator.next();
                    if (messages.contains(next)) {
                        iterator.remove();
                    }
                }

                int itemCount = messages.size();
                // The bottom of the first row is recorded before the insert. Scrolling to the old
                // first item with this offset keeps the view from jumping. With 30 items shown and
                // 20 added, the list scrolls to position 20. When no row at position 0 is laid
                // out, findViewByPosition returns null and the scroll is skipped.
                View first = layoutManager.findViewByPosition(0);
                float top = first != null ? first.getBottom() : 0;

                messages.addAll(0, newItems);

                adapter.notifyDataSetChanged();

                int count = adapter.getItemCount();
                int offset = (int) top;
                if (first != null) {
                    layoutManager.scrollToPositionWithOffset(count - itemCount, offset);
                }
            }
            chatList.hideLoadingHeader();
        }
    }

    /**
     * A new message of this thread goes through appendMessage, which follows it only when the view
     * is at the bottom; one already present just refreshes the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgRevEvent event) {
        Logger.debug("ChattingActivity", String.format("tid:%d, event:%s", chatSessionId, String.valueOf(event)));
        BaseMessage message = event.getItem();
        if (message != null && chatSessionId == message.getThreadId()) {
            if (!messages.contains(message)) {
                appendMessage(message);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds only messages not yet shown and always scrolls to the bottom, unlike the MsgRevEvent
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemUpdateEvent event) {
        BaseMessage message = event.getItem();
        if (message != null && chatSessionId == message.getThreadId() && !messages.contains(message)) {
            messages.add(message);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Adds the message if missing and refreshes the rows without scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemSelectEvent event) {
        Logger.debug("ChattingActivity", String.format("tid:%d, event:%s", chatSessionId, String.valueOf(event)));
        BaseMessage message = event.getItem();
        if (message != null && chatSessionId == message.getThreadId()) {
            if (!messages.contains(message)) {
                messages.add(message);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the event's timestamp value as chatSessionId when target and type match, so later
     * events for this thread pass the filters above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThreadMeta event) {
        if (targetUid == event.getThreadId() && this.threadType == event.getType()) {
            chatSessionId = event.getTimestamp();
        }
    }

    /**
     * Refreshes the unread badge on every chat update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatUpdateEvent event) {
        updateUnreadCount();
    }

    /**
     * Passes the message id to VoicePlayManager.resumeCountdown, then logs whether the music
     * stream is muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgRef event) {
        VoicePlayManager.getInstance().resumeCountdown(event.getMsgId());
        logStreamVolume();
    }

    /**
     * Stops playback for the event's user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserRef event) {
        VoicePlayManager.getInstance().stopPlayback(event.getUserId());
    }

    /**
     * Stops playback for the event's group id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupRef event) {
        VoicePlayManager.getInstance().stopPlayback(event.getGroupId());
    }

    /**
     * Matched by owner id and kind. If the press is still held, the pending start is cancelled and
     * the countdown and level Runnables begin; if the finger was already released, the loader is
     * told to clear for this target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OwnerKind event) {
        Logger.debug("ChattingActivity", "onEventMainThread() mVoiceMsgRecordBeginEvent=" + event);
        if (event == null) {
            return;
        }
        if (targetUid != event.getOwnerId() || this.threadType != event.getKind()) {
            return;
        }
        if (isRecording) {
            uiHandler.removeCallbacks(startRecordingTask);
            uiHandler.post(recordTimerTask);
            uiHandler.post(amplitudeTask);
        } else {
            SessionManager.getChatManager().getLoader().postClearEvent(targetUid, threadType);
        }
    }

    /**
     * A matching event ends the recording with cancelAudio true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatSettings event) {
        Logger.debug("ChattingActivity", "onEventMainThread() mVoiceMsgRecordErrorEvent=" + event);
        if (event == null) {
            return;
        }
        if (targetUid != event.getChatId() || this.threadType != event.getMode()) {
            return;
        }
        stopVoiceRecord(true);
    }

    /**
     * A matching event shows the too-short toast, then ends the recording as cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SerialCode event) {
        Logger.debug("ChattingActivity", "onEventMainThread() mVoiceMsgRecordShortEvent=" + event);
        if (event == null) {
            return;
        }
        if (targetUid != event.getSerial() || this.threadType != event.getCode()) {
            return;
        }
        Toast.makeText(ChattingActivity.this, R.string.ttmsg_recorder_too_short, Toast.LENGTH_LONG).show();
        stopVoiceRecord(true);
    }

    /**
     * Rows are refreshed only for a successful download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.DownloadEvent event) {
        if (event.isSuccess()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the group title and rows only when this screen shows the updated group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.GroupInfoUpdateEvent event) {
        if (this.threadType == 1 && event.getGroupId() == targetUid) {
            setTitle(getGroupTitle(targetUid));
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.ClearAll event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.MemberChange event) {
        // The screen closes when this group change is for the target group and the current user
        // from SessionManager.
        if (this.threadType == 1 && event.gid == targetUid
                && event.uid == SessionManager.getImid()) {
            finish();
        }
    }

    /**
     * Closes the screen when a change for the target group has notify set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.NotifyChange event) {
        if (this.threadType == 1 && event.gid == targetUid && event.notify) {
            finish();
        }
    }

    /**
     * Any user info update refreshes the rows; the title changes only in single chats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserModuleEvent.UpdateUserInfoEvent event) {
        if (this.threadType == 0) {
            setTitle(SessionManager.getUserModule().getUserName(targetUid));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reuses this instance for a new target: a non-null intent replaces the stored one, the extras
     * are read with the same defaults as onCreate, and the list is rebuilt and reloaded. Views,
     * the recording popup and the sensor registration from setupViews are kept, and
     * invalidateOptionsMenu rebuilds the menu for the new type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
        this.targetUid = getIntent().getLongExtra("uid", 0);
        this.threadType = getIntent().getIntExtra("thread_type", 1);
        updateTitle();
        initMessageList();
        loadMessages();

        updateUnreadCount();
        markRead();

        invalidateOptionsMenu();
    }

    /**
     * Handles the three known items, then always lets the base class see the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_chat_group_info) {
            GroupSettingActivity.start(this, targetUid);
        } else if (item.getItemId() == R.id.menu_notify) {
            toggleNotify();
        } else if (item.getItemId() == R.id.menu_detail) {
            ChatDetailActivity.start(this, targetUid);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the chat inactive so the thread key is cleared, and stops the current voice while in
     * speaker mode.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mChatActive = false;
        updateActiveChat();
        if (mSpeakerMode) {
            VoicePlayManager.getInstance().stopCurrent();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first because the menu is prepared again after each invalidateOptionsMenu, and
        // inflating adds items to what is already there.
        menu.clear();
        if (this.threadType == 1) {// 群组聊天
            getMenuInflater().inflate(R.menu.menu_chat_group, menu);
        } else {// 单人聊天
            getMenuInflater().inflate(R.menu.menu_chat_single, menu);
            mNotifyMenuItem = menu.findItem(R.id.menu_notify);
            updateNotifyIcon();
            // The detail entry is hidden when the target user is the owner.
            if (SessionManager.getUserModule().getUserInfo(targetUid).isOwner()) {
                menu.findItem(R.id.menu_detail).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * After the base class, PermissionHelper decides what to do with the result for this request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Cancels the chat notification, marks the chat active and closes the more panel when the
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatController kit = SessionManager.getChatManager();
        if (kit != null) {
            kit.getNotifier().cancelNotification();
        }
        mChatActive = true;
        updateActiveChat();
        // A chat screen closed over this one released the player's handler.
        VoicePlayManager.getInstance().setHandler(mHandler);

        setMoreVisibility(View.GONE);

        updateNotifyIcon();

    }

    /**
     * A reading at or above the sensor's maximum range means nothing is near. If speaker mode is
     * off at that point, audio returns to normal mode on the speakerphone and the wake lock is
     * released; closer readings change nothing here.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        Logger.debug("ChattingActivity", "onSensorChanged() " + distance + " | "
                + mProximitySensor.getMaximumRange());
        if (distance >= mProximitySensor.getMaximumRange()) {// 显示屏幕
            if (!mSpeakerMode) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
                mSpeakerMode = true;

                releaseWakeLock();
            }
        }

    }

    /**
     * Releases only a held lock and drops the reference, so repeated calls do nothing.
     */
    public void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Forwards the pause to the more panel.
     */
    protected void pauseMoreLayout() {
        moreLayout.pause();
    }

    protected void resumeMoreLayout() {
        moreLayout.resume();
    }

    protected void onHostStart() {
    }

    /**
     * The picture and voice denial helpers share their strings, so storage and main-permission
     * denials look the same to the user.
     */
    void showPicPermissionDenied() {
        Snackbar.make(mChatLayout, R.string.send_pic_no_permission_write_external_storage, Snackbar.LENGTH_LONG)
                .show();
    }

    void showPicStoragePermissionDenied() {
        Snackbar.make(mChatLayout, R.string.send_pic_no_permission_write_external_storage, Snackbar.LENGTH_LONG)
                .show();
    }

    void showVoicePermissionDenied() {
        Snackbar.make(mChatLayout, R.string.send_voice_no_permission, Snackbar.LENGTH_LONG).show();
    }

    void showVoiceStoragePermissionDenied() {
        Snackbar.make(mChatLayout, R.string.send_voice_no_permission, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 判断录音权限
     */
    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True from touch down until stopVoiceRecord; ACTION_MOVE and the OwnerKind handler check it.
     */
    private boolean isRecording = false;
    /**
     * Start of the press, used both for the 500 ms short-press test and for the countdown.
     */
    private long recordStartTime;
    private long recordEndTime;
    /**
     * Set by the finger's position over the popup during ACTION_MOVE and forced true for presses
     * of 500 ms or less.
     */
    private boolean cancelRecording = false;
    /**
     * Set when the countdown reaches zero; after that, releasing the finger does not stop the
     * recording again.
     */
    private boolean recordTimedOut = false;

    /**
     * Carries the three recording Runnables; stopVoiceRecord removes all of them from it.
     */
    private Handler uiHandler = new Handler();
    // 按下语音录制按钮时

    private View.OnTouchListener audioTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Without both audio and storage permissions the press only starts the permission
                // request. Otherwise it marks recording, shows the release-to-send state and posts
                // startRecordingTask; the parent is told not to intercept, so moving the finger
                // does not scroll the list.
                case MotionEvent.ACTION_DOWN: {
                    // 如果未获取录音权限时，提示用户授权
                    if (!PermissionUtils.hasSelfPermissions(ChattingActivity.this, audioPermissions)) {
                        PermissionHelper.requestAudioAndStorage(ChattingActivity.this);
                        return true;
                    }
                    isRecording = true;
                    recordStartTime = System.currentTimeMillis();
                    voiceInputLayout.setBackgroundResource(R.drawable.chat_voice_bg);
                    voiceHintText.setText(R.string.msg_up_to_send);
                    uiHandler.post(startRecordingTask);
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!isRecording) {
                        return false;
                    }
                    int[] locations = new int[2];
                    recordingView.getLocationOnScreen(locations);
                    // This is a hit test of the finger against the recording popup. The width
                    // bound uses right - left and the height bound uses bottom - top. While the
                    // finger is inside, releasing will cancel.
                    if (event.getRawX() >= locations[0] && event.getRawY() >= locations[1]
                            && event.getRawX() <= locations[0] + recordingView.getRight()
                            - recordingView.getLeft()
                            && event.getRawY() <= locations[1] + recordingView.getBottom()
                            - recordingView.getTop()) {
                        recordingCancelText.setText(R.string.recording_cancel);
                        cancelRecording = true;
                    } else {
                        recordingCancelText.setText(R.string.recording_move_to_cancel);
                        cancelRecording = false;
                    }
                    return true;
                }
                // A gesture taken over by the system cancels the recording.
                case MotionEvent.ACTION_CANCEL: {
                    stopVoiceRecord(true);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    // 已超录制时长后，不在停止录音
                    if (!recordTimedOut) {
                        recordEndTime = System.currentTimeMillis();
                        // A press of 500 ms or less is cancelled: 400 ms between down and up sets
                        // cancelRecording to true before stopping.
                        if (recordEndTime - recordStartTime <= 500) {
                            cancelRecording = true;
                        }
                        stopVoiceRecord(cancelRecording);
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                default:
                    return false;
            }
        }
    };

    /**
     * Resets both flags, shows the popup with a spinner and the move-to-cancel hint, stops any
     * playing voice, then calls loadMessage for this target; the countdown only starts when the
     * matching OwnerKind event arrives.
     */
    private Runnable startRecordingTask = new Runnable() {

        @Override
        public void run() {
            cancelRecording = false;
            recordTimedOut = false;
            recordingLayout.setVisibility(View.GONE);
            recordingCancelText.setText(R.string.recording_move_to_cancel);
            recordingProgress.setVisibility(View.VISIBLE);
            recordingPopup.showAtLocation(mChatLayout, Gravity.CENTER, 0, 0);

            VoicePlayManager.getInstance().stopCurrent();
            SessionManager.getChatManager().getLoader().loadMessage(targetUid, threadType);
        }
    };
    /**
     * Counts whole seconds left from VOICE_RECORD_MAX_LENGTH: 12,345 ms elapsed gives 60 - 12 =
     * 48, shown as 48 with a trailing quote mark. At zero it marks the timeout and stops with
     * cancelAudio false; otherwise it runs again after 100 ms.
     */
    private Runnable recordTimerTask = new Runnable() {
        @Override
        public void run() {
            long timestamp = System.currentTimeMillis() - recordStartTime;
            int remainingTime = (VOICE_RECORD_MAX_LENGTH / 1000) - (int) (timestamp / 1000);
            recordingLayout.setVisibility(View.VISIBLE);
            recordingProgress.setVisibility(View.GONE);
            recordingTimeText.setText(remainingTime + "\"");
            if (remainingTime <= 0) {
                recordTimedOut = true;
                stopVoiceRecord(false);
            } else {
                uiHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Polls the recorder level every 100 ms and maps it to six drawable levels: 0 and 1 give 0, 2
     * to 5 give 1 to 4, 6 to 8 give 5, and anything else 0. With no drawable or no audio object it
     * only reschedules; stopVoiceRecord is what removes it.
     */
    private Runnable amplitudeTask = new Runnable() {
        @Override
        public void run() {
            if (recordingBgDrawable != null) {
                TorvaVanCenter sdkCenter = SessionManager.getConnectionManager();
                IAudio audio = null;
                if (sdkCenter != null) {
                    audio = sdkCenter.getAudio(targetUid, threadType);
                }
                if (audio != null) {
                    int nLevel = audio.getRecordLevel();
                    Logger.debug("ChattingActivity", "audio.getRecordLevel() = " + nLevel);
                    switch (nLevel) {
                        case 0:
                        case 1:
                            recordingBgDrawable.setLevel(0);
                            break;
                        case 2:
                            recordingBgDrawable.setLevel(1);
                            break;
                        case 3:
                            recordingBgDrawable.setLevel(2);
                            break;
                        case 4:
                            recordingBgDrawable.setLevel(3);
                            break;
                        case 5:
                            recordingBgDrawable.setLevel(4);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            recordingBgDrawable.setLevel(5);
                            break;
                        default:
                            recordingBgDrawable.setLevel(0);
                            break;
                    }
                }
            }
            uiHandler.postDelayed(this, 100);
        }
    };

    /**
     * Returns 0; this screen sets its layout with setContentView in onCreate.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Order matters: services first, then the chat layout that later lookups use, the input views
     * that EmojiPanel needs, the recording popup, the title, and the adapter before loadMessages
     * fills it. The proximity listener is registered last and removed in onDestroy.
     */
    public void setupViews() {
        mInflater = getLayoutInflater();

        initServices();

        initChatLayout();

        initInputViews();

        initEmotionViews();

        initRecordingViews();

        updateTitle();

        initMessageList();

        loadMessages();

        updateUnreadCount();

        markRead();

        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
