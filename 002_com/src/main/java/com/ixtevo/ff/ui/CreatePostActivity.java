/*
 * Screen for composing a forum post with a title, body text, up to nine picked images and one
 * category tag, then publishing it. Text edits, image picks and image deletions all lead to
 * updateSendButton, which enables the send item only when the trimmed title is non-empty and
 * either the body or the image list is non-empty. The emoji, image and tag panels share the
 * keyboard's space: opening one hides the others and the soft keyboard, and the window switches
 * between resize and pan modes. Sending runs filter-word and link checks, then an Rx chain uploads
 * the images one at a time before posting, while a one-time guide sends a first-time sender to the
 * tag panel instead.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.chat.ui.EmojiPanel;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.GraphUploadApi;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.picker.PickerIntents;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.baseui.TagGroup;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.ImageUtils;
import com.ixtevo.ff.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 * 发布新的帖子
 */

public class CreatePostActivity extends BaseActivity2 implements ChatInputEditText.OnKeyboardBackListener {
    /**
     * Builds the explicit intent that starts this screen; it carries no extras.
     */
    public static Intent newIntent(Context ctx) {
        return new Intent(ctx, CreatePostActivity.class);
    }

    /**
     * Picked images in display and upload order. The adapter, the send-button check, the picker
     * limit and the publish chain all read this same list, and each item gains its uploadUrl in
     * place once uploaded.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Column count shared by the grid layout manager and resizeImageItem; refreshImageGrid sets it
     * to 3 before the first layout.
     */
    private int imageColumns = 1;
    /**
     * Set when the tag request fails or returns no tags, so that a tap on the tip text retries
     * loadTags.
     */
    private boolean tagLoadFailed = false;
    /**
     * Category sent as cate_id; 0 means nothing is chosen yet, which lets loadTags preselect the
     * first tag without overriding a user's pick.
     */
    private int categoryId = 0;
    
    private EmojiPanel emojiPanel;
    // 输入法
    private InputMethodManager inputMethodManager;
    
    // 发送按钮
    private MenuItem sendMenuItem;
    private ImageAdapter imageAdapter;

    @BindView(R.id.resize_layout)
    ResizeRelativeLayout rootView;
    @BindView(R.id.post_title)
    ChatInputEditText postTitle;
    @BindView(R.id.post_content)
    ChatInputEditText postContent;
    @BindView(R.id.layout_focus)
    View layoutFocus;
    @BindView(R.id.image_selected)
    RecyclerView mImageSelected;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.btn_emoji)
    ImageButton mEmojiBtn;
    @BindView(R.id.btn_image)
    ImageButton mImageBtn;
    @BindView(R.id.grid_smiley)
    LinearLayout mEmotionGridLayout;
    @BindView(R.id.tag_group)
    TagGroup tagGroup;
    @BindView(R.id.layout_tags)
    View layoutTags;
    @BindView(R.id.tv_tag_tip)
    TextView tvTagTip;
    @BindView(R.id.btn_tag)
    TextView btnTag;

    /**
     * Created in onCreate and used only to delay showing the guide.
     */
    private Handler handler;
    /**
     * While true, onKeyDown swallows every key, so the guide can only be closed by its own button.
     */
    private boolean guideShowing = false;
    /**
     * Mirrors the stored "create_post_guide" flag, so onTagClick writes that flag at most once per
     * screen.
     */
    private boolean guideShown = false;
    /**
     * Inflates the tag guide overlay. After the first inflate the ViewStub is replaced in the view
     * tree, so a repeat run finds no stub and returns early.
     */
    private Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewStub vs = (ViewStub) findViewById(R.id.vs_guide);
            if (vs == null) {
                return;
            }

            guideShowing = true;

            vs.inflate();
            final View root = findViewById(R.id.guide_root);
            View guide = root.findViewById(R.id.guide);
            View btn = root.findViewById(R.id.btn);

            int[] loc = new int[2];
            btnTag.getLocationOnScreen(loc);
            RelativeLayout.LayoutParams guideParams = (RelativeLayout.LayoutParams)guide.getLayoutParams();
            // Places the guide 120dp above the tag button's on-screen top edge. The location is
            // read when the runnable runs, which on the send path is after the tag panel has been
            // toggled.
            guideParams.setMargins(0, loc[1] - DensityUtils.dpToPx(CreatePostActivity.this, 120), 0, 0);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the overlay and releases the key lock; the inflated view stays in the
                    // layout.
                    root.setVisibility(View.GONE);
                    guideShowing = false;
                }
            });
            // 标记指引为已显示过
            PublicStorage.putInteger("create_post_guide", 1);
            // With 1 stored, the next send tap goes straight to submitPost.
            guideShown = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_post);
        setTitle(R.string.create_post_title);

        handler = new Handler();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Must run before the requestFocus call below, because the focus listener it installs uses
        // the emojiPanel it creates.
        initFocusListeners();
        imageAdapter = new ImageAdapter();
        mImageSelected.setAdapter(imageAdapter);
        // The first refresh installs the three-column layout manager and hides the count badge
        // while the list is empty.
        refreshImageGrid();

        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(ClassificationBeans.Classification tag) {
                // A tapped tag replaces the category and the tag button label; this also overrides
                // the default that loadTags chose.
                categoryId = tag.getClassificationId();
                btnTag.setText(tag.getClassificationName());
            }
        });
        loadTags();

        // 请注意检测输入内容以控制发送按钮状态
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入即发生变化
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入完成且相应
                updateSendButton();
            }
        };
        // One watcher serves both inputs, so any edit in either one rechecks the send condition.
        postTitle.addTextChangedListener(watcher);
        postContent.addTextChangedListener(watcher);
        // Both inputs report keyboard-back presses to onKeyboardBack.
        postTitle.setKeyboardBackListener(this);
        postContent.setKeyboardBackListener(this);

        // focus
        postTitle.requestFocus();

        // guide
        guideShown = PublicStorage.getIntegerOrDefault("create_post_guide", 0) != 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_post, menu);

        // 自定义发送按钮的文字颜色为红色
        sendMenuItem = menu.findItem(R.id.menu_post_send);
        // The item starts disabled and only updateSendButton or the publish paths enable it. Its
        // title is a span that colours the whole text opaque red (ARGB 0xffff0000).
        String sendTxt = getString(R.string.post_send);
        SpannableString span = new SpannableString(sendTxt);
        span.setSpan(new ForegroundColorSpan(0xffff0000), 0, span.length(), 0);
        sendMenuItem.setTitle(span);
        sendMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes storage permission results on to CreatePostStoragePermissionHelper together with
        // this activity.
        CreatePostStoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow uses the same exit confirmation as the last step of the
                // back button.
                confirmExit();
                result = true;
                break;
            case R.id.menu_post_send:
                // 首次发帖时先显示标签选择界面和指引
                if (PublicStorage.getIntegerOrDefault("create_post_guide", 0) == 0) {
                    // While the stored flag is still 0, the first send tap does not submit. It
                    // opens the tag panel if it is hidden and shows the guide after 200 ms; the
                    // guide stores the flag, so the next tap submits.
                    if (layoutTags.getVisibility() != View.VISIBLE)
                        toggleTagPanel();

                    handler.postDelayed(showGuideRunnable, 200);
                } else {
                    submitPost();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 指引显示时拦截按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back and every other key do nothing while the guide
        // overlay is up.
        if (guideShowing) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press, in this order: emoji panel, image panel, tag panel,
        // soft keyboard, and only then asks to leave. Each close restores resize mode, which a
        // panel toggle may have switched to pan.
        if (mEmotionGridLayout.getVisibility() == View.VISIBLE) {
            // emoji
            setEmojiPanelVisible(View.GONE);
            setKeyboardResizeMode();
        } else if (mImageSelected.getVisibility() == View.VISIBLE) {
            // image
            setImagePanelVisible(View.GONE);
            setKeyboardResizeMode();
        } else if (layoutTags.getVisibility() == View.VISIBLE) {
            // tag
            layoutTags.setVisibility(View.GONE);
            setKeyboardResizeMode();
        } else if (UiUtils.isSoftInputShown(inputMethodManager, getFocusedInput())) {
            // keyboard
            setEmojiPanelVisible(View.GONE);
            // All panels are hidden here too, because a panel left INVISIBLE by a toggle is
            // skipped by the VISIBLE checks above but still holds space.
            setImagePanelVisible(View.GONE);
            layoutTags.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(getFocusedInput().getWindowToken(), 0);
            setKeyboardResizeMode();
        } else {
            // exit
            getFocusedInput().clearFocus();
            // Focus is parked on layoutFocus, and both inputs are disabled around confirmExit and
            // re-enabled right after it returns.
            layoutFocus.requestFocus();
            postTitle.setEnabled(false);
            postContent.setEnabled(false);
            confirmExit();
            postTitle.setEnabled(true);
            postContent.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyboardBack() {
        // Only when no panel is VISIBLE are all panels, including INVISIBLE placeholders, set GONE
        // and resize mode restored; with a panel showing, nothing changes. It always returns
        // false.
        if (mEmotionGridLayout.getVisibility() != View.VISIBLE
                && mImageSelected.getVisibility() != View.VISIBLE
                && layoutTags.getVisibility() != View.VISIBLE) {
            setEmojiPanelVisible(View.GONE);
            setImagePanelVisible(View.GONE);
            layoutTags.setVisibility(View.GONE);
            setKeyboardResizeMode();
        }
        return false;
    }

    @OnClick(R.id.btn_emoji)
    void onEmojiClick() {
        toggleEmojiPanel();
    }

    @OnClick(R.id.btn_image)
    void onImageClick() {
        toggleImagePanel();
    }

    @OnClick(R.id.btn_tag)
    void onTagClick() {
        // Tapping the tag button counts as having seen the guide, so a later send goes straight to
        // submitPost.
        if (!guideShown) {
            PublicStorage.putInteger("create_post_guide", 1);
            guideShown = true;
        }
        toggleTagPanel();
    }

    @OnClick(R.id.tv_tag_tip)
    void onTagTipClick() {
        // Retries only after a failure; while loading or after a successful load, tapping the tip
        // does nothing.
        if (tagLoadFailed)
            loadTags();
    }
    
    /**
     * Keeps the emoji button's pressed or normal icon in step with panel visibility; INVISIBLE
     * counts as not shown.
     */
    private void setEmojiPanelVisible(int visible) {
        mEmotionGridLayout.setVisibility(visible);
        if (visible == View.VISIBLE) {
            mEmojiBtn.setImageResource(R.drawable.post_add_emoji_pressed);
        } else {
            mEmojiBtn.setImageResource(R.drawable.post_add_emoji_normal);
        }
    }
    
    private void setImagePanelVisible(int visible) {
        mImageSelected.setVisibility(visible);
        if (visible == View.VISIBLE) {
            mImageBtn.setImageResource(R.drawable.post_add_image_pressed);
        } else {
            mImageBtn.setImageResource(R.drawable.post_add_image_normal);
        }
    }

    /**
     * 更新发送按钮状态，至少要有标题并且内容或图片任意存在时才可用
     */
    private void updateSendButton() {
        // The title is trimmed but the content is not, so a body of only spaces still enables
        // sending. For example, title "Hi" with content " " passes, while a title of "  " never
        // does.
        String title = postTitle.getText().toString().trim();
        String content = postContent.getText().toString();

        if (title.length() > 0 && (content.length() > 0 || images.size() > 0)) {
            sendMenuItem.setEnabled(true);
        } else {
            sendMenuItem.setEnabled(false);
        }
    }

    /**
     * 设置键盘弹出时改变大小
     */
    private void setKeyboardResizeMode() {
        // Resize mode shrinks the layout when the keyboard opens; STATE_ALWAYS_HIDDEN keeps the
        // keyboard hidden when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 设置键盘弹出时平移，防止布局调整尺寸
     */
    private void setKeyboardPanMode() {
        // Used once a panel has been sized to the keyboard height, so swapping between keyboard
        // and panel does not resize the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    
    private void initFocusListeners() {
        
        emojiPanel = new EmojiPanel(mEmotionGridLayout);
        
        final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Content focus gives ids [1, 2] and title focus gives [2]; the panel is rebuilt
                // for the input that now has focus. If the emoji panel is open, the toggle closes
                // it and shows the keyboard.
                if (hasFocus) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    if (v == postContent) {
                        ids.add(1);
                    }
                    ids.add(2);

                    emojiPanel.init(CreatePostActivity.this, getFocusedInput(), ids);

                    if (mEmotionGridLayout.getVisibility() == View.VISIBLE) {
                        toggleEmojiPanel();
                    }
                }
            }
        };

        postContent.setOnFocusChangeListener(onFocusChangeListener);
        postTitle.setOnFocusChangeListener(onFocusChangeListener);
    }

    private void toggleEmojiPanel() {
        // A nonzero keyboard height from the root layout sizes the panel to match and switches to
        // pan mode; with 0, the panel keeps its current height.
        int keyboardHeight = rootView.getKeyboardHeight();

        if (keyboardHeight != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmotionGridLayout.getLayoutParams();
            layoutParams.height = keyboardHeight;
            mEmotionGridLayout.setLayoutParams(layoutParams);

            setKeyboardPanMode();
        }

        if (mEmotionGridLayout.getVisibility() != View.VISIBLE) {
            setEmojiPanelVisible(View.VISIBLE);
            setImagePanelVisible(View.GONE);
            layoutTags.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            // On close, a known keyboard height leaves the panel INVISIBLE so its space stays
            // reserved while the keyboard reopens; otherwise the panel is GONE.
            if (keyboardHeight != 0) {
                setEmojiPanelVisible(View.INVISIBLE);
            } else {
                setEmojiPanelVisible(View.GONE);
            }
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }

    private void toggleImagePanel() {
        // Same pattern as toggleEmojiPanel for the image grid; opening it hides the emoji and tag
        // panels.
        int keyboardHeight = rootView.getKeyboardHeight();

        if (keyboardHeight != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageSelected.getLayoutParams();
            layoutParams.height = keyboardHeight;
            mImageSelected.setLayoutParams(layoutParams);

            setKeyboardPanMode();
        }

        if (mImageSelected.getVisibility() != View.VISIBLE) {
            setEmojiPanelVisible(View.GONE);
            setImagePanelVisible(View.VISIBLE);
            layoutTags.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(getFocusedInput().getWindowToken(), 0);
        } else {
            if (keyboardHeight != 0) {
                setImagePanelVisible(View.INVISIBLE);
            } else {
                setImagePanelVisible(View.GONE);
            }
            inputMethodManager.showSoftInput(getFocusedInput(), 0);
        }
    }

    private void toggleTagPanel() {
        // Same pattern for the tag panel; the first-send path calls this before the guide appears.
        int keyboardHeight = rootView.getKeyboardHeight();

        if (keyboardHeight != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutTags.getLayoutParams();
            layoutParams.height = keyboardHeight;
            layoutTags.setLayoutParams(layoutParams);

            setKeyboardPanMode();
        }

        if (layoutTags.getVisibility() != View.VISIBLE) {
            setEmojiPanelVisible(View.GONE);
            setImagePanelVisible(View.GONE);
            layoutTags.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(getFocusedInput().getWindowToken(), 0);
        } else {
            if (keyboardHeight != 0) {
                layoutTags.setVisibility(View.INVISIBLE);
            } else {
                layoutTags.setVisibility(View.GONE);
            }
            inputMethodManager.showSoftInput(getFocusedInput(), 0);
        }
    }

    private ChatInputEditText getFocusedInput() {
        // Falls back to postContent whenever the title lacks focus, including when neither input
        // has it.
        return postTitle.isFocused() ? postTitle : postContent;
    }

    private void refreshImageGrid() {
        imageAdapter.getItemCount();
        // Always three columns. Each refresh installs a new NoScrollGridLayoutManager and shows
        // the image count on the badge, which is hidden at zero.
        imageColumns = 3;
        mImageSelected.setLayoutManager(new NoScrollGridLayoutManager(this, imageColumns));
        tvImageCount.setText(String.valueOf(images.size()));
        tvImageCount.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the picked images followed by one add tile, capped at nine cells.
     */
    class ImageAdapter extends RecyclerView.Adapter {
        private int typeImage = 1;
        private int typeAdd = 2;

        @Override
        public int getItemCount() {
            // The add tile appears while room remains: 0 images gives 1 cell, 8 gives 9 cells (8
            // images plus add), and 9 gives 9 images with no add tile.
            return Math.min(images.size() + 1, 9);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end of the image list are the add tile.
            return position < images.size() ? typeImage : typeAdd;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(CreatePostActivity.this);
            RecyclerView.ViewHolder holder;
            if (viewType == typeImage) {
                View vImage = inflater.inflate(R.layout.item_create_post_image, parent, false);
                holder = new ImageSelectedHolder(vImage);
            } else {
                View vAdd = inflater.inflate(R.layout.item_create_post_add, parent, false);
                holder = new AddImageHolder(vAdd);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The view type decides the cast, so each holder type only ever receives its own kind
            // of binding.
            if (getItemViewType(position) == typeImage) {
                ((ImageSelectedHolder) holder).bind(images.get(position));
            } else {
                ((AddImageHolder) holder).refreshAddButton();
            }
        }
    }

    /**
     * Holds one picked-image tile; bind records its item so the delete button removes exactly that
     * item.
     */
    class ImageSelectedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        PhotoView image;

        private ImageItem item;

        public ImageSelectedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resizes the tile before loading the local file into the PhotoView through ImageLoader2.
         */
        public void bind(ImageItem item) {
            this.item = item;
            resizeImageItem(itemView);
            ImageLoader2.loadDefault(CreatePostActivity.this, item.localPath, image);
        }

        @OnClick(R.id.btn_del)
        void onDelClick() {
            // ImageItem does not override equals, so removal is by reference: two picks of the
            // same path are separate items. Afterwards the send state and the grid are refreshed.
            images.remove(item);
            updateSendButton();
            refreshImageGrid();
        }
    }

    class AddImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AddImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void refreshAddButton() {
            // Gives the add tile the same height as the image tiles.
            resizeImageItem(itemView);
        }

        // 拉起图片选择器前检查存储权限
        @Override
        public void onClick(View v) {
            // Tapping the add tile goes through the storage-permission helper instead of opening
            // the picker directly.
            CreatePostStoragePermissionHelper.requestStoragePermission(CreatePostActivity.this);
        }
    }

    /**
     * localPath comes from the picker; uploadUrl stays empty until the publish chain stores the
     * server URL in it.
     */
    class ImageItem {
        private String localPath;
        private String uploadUrl;
    }

    void confirmExit() {
        // Confirming finishes the activity; the 2 is passed to ConfirmDialog as it stands.
        ConfirmDialog.showDialog(this, getString(R.string.create_post_exit_confirm),
                2, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
    }

    void resizeImageItem(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int padding = DensityUtils.dpToPx(this, 30);
        // Tile height is (grid measured height minus 30dp) divided by the column count. For
        // example, a 330px grid at 3x density gives (330 - 90) / 3 = 80px.
        int width = mImageSelected.getMeasuredHeight() - padding;
        params.height = width / imageColumns;
        itemView.setLayoutParams(params);
    }

    protected void submitPost() {
        // Disabled first so that repeated taps cannot start a second publish; each rejection below
        // enables it again.
        sendMenuItem.setEnabled(false);

        String title = postTitle.getText().toString().trim();
        String content = postContent.getText().toString();

        FilterWordsManager fwm = FilterWordsManager.getInstance();
        // Both title and content are checked, and any filter word rejects the post with a long
        // toast.
        if (fwm.isNeedFilter(title) || fwm.isNeedFilter(content)) {
            sendMenuItem.setEnabled(true);
            Toast.makeText(this, R.string.send_filter, Toast.LENGTH_LONG).show();
            return;
        }

        // 排除链接
        Matcher tMatcher = ChatMessageUtils.URL_PATTERN.matcher(title);
        // A URL match in either text rejects the post.
        Matcher cMatcher = ChatMessageUtils.URL_PATTERN.matcher(content);
        if (tMatcher.find() || cMatcher.find()) {
            sendMenuItem.setEnabled(true);
            Toast.makeText(this, R.string.create_post_url_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // The chain's lifetime is bound to the activity's DESTROY event inside buildPublishChain.
        buildPublishChain(images, categoryId, title, content);
    }

    protected void pickImages() {
        // Asks the picker for only the free slots out of nine, with request code 1, which
        // onActivityResult matches. For example, 3 images leave room for 6 more.
        startActivityForResult(PickerIntents.createPickIntent(this, 9 - images.size()), 1);
    }

    @Override
    void onStoragePermissionDenied() {
        // Both denial callbacks show the same storage-permission toast.
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    @Override
    void onStorageWriteDenied() {
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // New paths are added after the existing images, then the send state and the grid are
            // refreshed.
            ArrayList<String> paths = data.getStringArrayListExtra("PICK_PATH");
            for (String path : paths) {
                ImageItem item = new ImageItem();
                item.localPath = path;
                images.add(item);
            }
            updateSendButton();
            refreshImageGrid();
        }
    }

    protected Disposable buildPublishChain(List<ImageItem> images, final int categoryId, final String title, final String content) {
        // The loading indicator is hidden in both subscribe callbacks.
        showLoading(R.string.wait_please);
        // concatMap uploads strictly one image at a time and keeps list order, so the img URLs
        // follow the order in which images were picked.
        Observable<ImageItem> upload = Observable.fromIterable(images).subscribeOn(Schedulers.io()).concatMap(new Function<ImageItem, Observable<ImageItem>>() {
            @Override
            public Observable<ImageItem> apply(final ImageItem imageItem) throws Exception {
                Observable<ImageItem> ob;
                // 本地图片—压缩—上传—url
                if (!TextUtils.isEmpty(imageItem.uploadUrl)) {
                    // Items already uploaded by an earlier failed attempt pass through unchanged,
                    // so a retried post uploads only the rest.
                    ob = Observable.just(imageItem);
                } else {
                    String src = imageItem.localPath;
                    // 压缩后另存为临时文件再上传
                    String des = src + "_temp";
                    // The source is compressed into a sibling file named after the source path
                    // plus "_temp", with the arguments 1280, 720 and 128 passed as they stand, and
                    // that copy is uploaded.
                    ImageUtils.compressImageFile(src, des, 1280f, 720f, 128);

                    Single<GraphUploadApi.GraphResponse> nt = WebHelper.uploadPhoto(des, SessionManager.getImid(), 4);
                    // retry(2) resubscribes to the upload up to twice more, three attempts in all.
                    // Only status 0 with data counts as success; anything else becomes a
                    // GraphException, which fails the whole publish.
                    ob = nt.retry(2L).flatMap(new Function<GraphUploadApi.GraphResponse, Single<ImageItem>>() {
                        @Override
                        public Single<ImageItem> apply(final GraphUploadApi.GraphResponse response) throws Exception {
                            final Single<ImageItem> single;
                            if (response.getStatus() == 0 && response.getData() != null) {
                                // Stored on the shared item, so it carries over into a later
                                // submit.
                                imageItem.uploadUrl = response.getData().getUrl();
                                single = Single.just(imageItem);
                            } else {
                                single = Single.error(new GraphUploadApi.GraphException());
                            }

                            return single;
                        }
                    }).toObservable();
                }

                return ob;
            }
        });

        // reduce collects the uploaded items into one list. With no images it emits the empty seed
        // list, so a text-only post is still sent with an empty img list.
        return upload.reduce(new ArrayList<ImageItem>(), new BiFunction<ArrayList<ImageItem>, ImageItem, ArrayList<ImageItem>>() {
            @Override
            public ArrayList<ImageItem> apply(ArrayList<ImageItem> imageList, ImageItem item) {
                imageList.add(item);
                return imageList;
            }
        }).flatMap(new Function<ArrayList<ImageItem>, Single<CommonResponse>>() {
            @Override
            public Single<CommonResponse> apply(ArrayList<ImageItem> imageItems) throws Exception {
                return buildCreatePostRequest(imageItems, categoryId, title, content);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) {
                        hideLoading();
                        // Status 0 posts CreatePostEvent on the default EventBus, shows a toast
                        // and closes the screen. Any other status enables send again and shows the
                        // server message, or the generic failure text if there is none.
                        if (response.getStatus() == 0) {
                            EventBus.getDefault().post(new ForumHelper.CreatePostEvent());
                            Toast.makeText(CreatePostActivity.this, R.string.create_post_commit_success, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sendMenuItem.setEnabled(true);
                            String msg = ResponseBeans.error(response, getString(R.string.create_post_failed));
                            Toast.makeText(CreatePostActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any upload or request error ends here and the whole post fails; URLs
                        // already uploaded stay on their items.
                        hideLoading();
                        sendMenuItem.setEnabled(true);
                        Toast.makeText(CreatePostActivity.this, R.string.create_post_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the create-post parameters (title, content, cate_id, and img as the list of upload
     * URLs in chain order) and sends them with WebHelper.saveInterflowPost.
     */
    protected Single<CommonResponse> buildCreatePostRequest(List<ImageItem> images, int categoryId, String title, String content) {
        WebParamsBuilder wpb = new WebParamsBuilder();
        wpb.put("title", (Object) title);
        wpb.put("content", (Object) content);
        wpb.put("cate_id", (Object) Integer.valueOf(categoryId));
        List<String> imageList = new ArrayList<>();
        for (ImageItem item: images) {
            imageList.add(item.uploadUrl);
        }
        wpb.put("img", imageList);
        return WebHelper.saveInterflowPost(wpb.buildParams());
    }

    private void loadTags() {
        Consumer<GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData>> subscriber = new Consumer<GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData> response) {
                // Tags are shown only for status 0 with a non-empty category list; every other
                // outcome, including a thrown error, sets the failure tip and the retry flag.
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().getCategory() != null && response.getData().getCategory().size() > 0) {
                        tagGroup.setTags(response.getData().getCategory());
                        tvTagTip.setVisibility(View.GONE);
                        // The first tag is selected by default only if no category has been
                        // picked, so a reload keeps an earlier choice.
                        if (categoryId == 0) {
                            ClassificationBeans.Classification tag = response.getData().getCategory().get(0);
                            categoryId = tag.getClassificationId();
                            btnTag.setText(tag.getClassificationName());
                            tagGroup.setSelectedIndex(0);
                        }
                    } else {
                        tvTagTip.setText(R.string.tip_no_tags);
                        tagLoadFailed = true;
                    }
                } else {
                    tvTagTip.setText(R.string.tip_no_tags);
                    tagLoadFailed = true;
                }
            }
        };

        Consumer<Throwable> throwable = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                tagLoadFailed = true;
                tvTagTip.setText(R.string.tip_no_tags);
            }
        };
        // Clears the flag and shows the waiting text before the request, so tip taps during
        // loading do not start another request.
        tagLoadFailed = false;
        tvTagTip.setVisibility(View.VISIBLE);
        tvTagTip.setText(R.string.wait_please);
        // The arguments 1 and 3 are passed as they stand; the result is handled on the main thread
        // and dropped after DESTROY.
        WebHelper.getClassificationData(1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber, throwable);
    }

    /**
     * Grid layout manager for the image panel that never scrolls vertically; nine cells in three
     * columns make at most three rows.
     */
    public class NoScrollGridLayoutManager extends GridLayoutManager {
        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
