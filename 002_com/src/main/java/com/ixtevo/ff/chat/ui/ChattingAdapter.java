/*
 * Drives a RecyclerView chat list in which each ChatMessage becomes a row, with an optional
 * loading row pinned at position 0 ahead of all messages. A row's view type depends on whether the
 * message was received and on its message type. onCreateViewHolder inflates the layout for a type
 * and builds the matching holder, whose constructor binds its views; onBindViewHolder then hands
 * that holder the message for its position. The holders form a hierarchy: ChatHolder draws the
 * avatar and time, RevHolder adds the sender nickname, SendHolder the send-state indicators, and
 * six leaf holders draw text, picture or voice content. Voice holders register themselves with
 * AudioPlayManager as play listener for a message that is currently playing.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.model.ChatMessage;
import com.ixtevo.ff.chat.model.MessageHelper;
import com.ixtevo.ff.chat.ui.helper.AudioPlayListener;
import com.ixtevo.ff.chat.ui.helper.AudioPlayManager;
import com.ixtevo.ff.chat.ui.helper.MessageUtils;
import com.ixtevo.ff.data.UserCache;
import com.ixtevo.ff.model.user.UserInfo;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.SdCardUtils;
import com.ixtevo.ff.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ChattingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct, because RecyclerView only reuses a holder for rows with the same id.
     */
    private static final int TYPE_LOADING = 0;
    private static final int TYPE_TEXT_REV = 1;
    private static final int TYPE_TEXT_SEND = 2;
    private static final int TYPE_PIC_REV = 3;
    private static final int TYPE_PIC_SEND = 4;
    private static final int TYPE_AUDIO_REV = 5;
    private static final int TYPE_AUDIO_SEND = 6;

    /**
     * Backing list. setMessages replaces the reference, so the caller's list is shared rather than
     * copied.
     */
    private List<ChatMessage> messages;
    /**
     * When true, adapter position 0 is the loading row and every message sits one position later.
     */
    private boolean showLoading;

    protected final Activity activity;
    protected final LayoutInflater inflater;


    public ChattingAdapter(Activity activity) {
        this.activity = activity;

        // Created once from the activity and reused for every row.
        inflater = LayoutInflater.from(this.activity);

        // Starts empty, so before setMessages is called getItemCount returns 0, or 1 with the
        // loading row.
        messages = new ArrayList<ChatMessage>();
    }

    private ChatMessage getMessage(int position) {
        // Maps an adapter position to a list index, skipping the loading row: with showLoading
        // true, position 3 reads index 2. Position 0 must not reach here in that case, since it
        // would give index -1.
        int index = (showLoading ? position - 1 : position);
        return messages.get(index);
    }

    /**
     * Counts messages only; getItemCount adds the loading row on top.
     */
    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Does not notify RecyclerView, so the caller must call a notify method afterwards for the
     * list to redraw.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    /**
     * Toggling this shifts every message position by one, so the adapter has to be notified
     * afterwards for positions and list indices to line up again.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    private void bindLoading(LoadingHolder holder) {
        // the loading row has nothing to bind
    }

    @Override
    public int getItemCount() {
        // Example: 10 messages with the loading row shown gives 11 items, positions 0 to 10.
        return (showLoading ? getMessageCount() + 1 : getMessageCount());
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is the loading row only while showLoading is set; otherwise it is the first
        // message.
        if (showLoading && position == 0) {
            type = TYPE_LOADING;
        } else {
            ChatMessage message = getMessage(position);

            // Received and sent messages use separate layouts. On each side, message type 5
            // selects a picture row, 4 selects a voice row, and any other value falls back to
            // text. For example, a received type 5 gives TYPE_PIC_REV (3) and a sent type 4 gives
            // TYPE_AUDIO_SEND (6).
            if (message.isReceived()) {
                switch (message.getMessageType()) {
                    case 5: {
                        type = TYPE_PIC_REV;
                        break;
                    }
                    case 4: {
                        type = TYPE_AUDIO_REV;
                        break;
                    }
                    default: {
                        type = TYPE_TEXT_REV;
                        break;
                    }
                }
            } else {
                switch (message.getMessageType()) {
                    case 5: {
                        type = TYPE_PIC_SEND;
                        break;
                    }
                    case 4: {
                        type = TYPE_AUDIO_SEND;
                        break;
                    }
                    default: {
                        type = TYPE_TEXT_SEND;
                        break;
                    }
                }
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the concrete holder class that onCreateViewHolder chose from the same
        // view type, so the message from getMessage matches the layout. No leaf holder class
        // extends another, so the order of these checks does not change which branch runs.
        if (holder instanceof LoadingHolder) {
            // Handled without getMessage, which would compute index -1 for this row.
            bindLoading((LoadingHolder) holder);
        } else if (holder instanceof TextRevHolder) {
            ((TextRevHolder) holder).bind(getMessage(position));
        } else if (holder instanceof TextSendHolder) {
            ((TextSendHolder) holder).bind(getMessage(position));
        } else if (holder instanceof PicRevHolder) {
            ((PicRevHolder) holder).bind(getMessage(position));
        } else if (holder instanceof PicSendHolder) {
            ((PicSendHolder) holder).bind(getMessage(position));
        } else if (holder instanceof VoiceRevHolder) {
            ((VoiceRevHolder) holder).bind(getMessage(position));
        } else if (holder instanceof VoiceSendHolder) {
            ((VoiceSendHolder) holder).bind(getMessage(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each case inflates with attachToRoot false, since RecyclerView attaches the row itself,
        // and passes this adapter so the holder can reach the activity.
        switch (viewType) {
            case TYPE_LOADING: {
                View view = inflater.inflate(R.layout.item_chat_loading, parent, false);
                holder = new LoadingHolder(this, view);
                break;
            }
            case TYPE_TEXT_REV: {
                View view = inflater.inflate(R.layout.item_chat_text_rev, parent, false);
                holder = new TextRevHolder(this, view);
                break;
            }
            case TYPE_TEXT_SEND: {
                View view = inflater.inflate(R.layout.item_chat_text_send, parent, false);
                holder = new TextSendHolder(this, view);
                break;
            }
            case TYPE_PIC_REV: {
                View view = inflater.inflate(R.layout.item_chat_pic_rev, parent, false);
                holder = new PicRevHolder(this, view);
                break;
            }
            case TYPE_PIC_SEND: {
                View view = inflater.inflate(R.layout.item_chat_pic_send, parent, false);
                holder = new PicSendHolder(this, view);
                break;
            }
            case TYPE_AUDIO_REV: {
                View view = inflater.inflate(R.layout.item_chat_audio_rev, parent, false);
                holder = new VoiceRevHolder(this, view);
                break;
            }
            case TYPE_AUDIO_SEND: {
                View view = inflater.inflate(R.layout.item_chat_audio_send, parent, false);
                holder = new VoiceSendHolder(this, view);
                break;
            }
        }
        return holder;
    }

    /**
     * Base for every message row: holds the shared header, avatar, footer and optional past-time
     * views, plus the message most recently bound. Every subclass override of onBind calls super
     * first, so the shared parts are drawn before its own.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        /**
         * Optional in the layout. It stays null for row layouts without it, which updatePastTime
         * checks.
         */
        @Bind(R.id.tv_past_time)
        TextView tvPastTime;
        @Bind(R.id.layout_header)
        LinearLayout layoutHeader;
        @Bind(R.id.avatar_icon)
        ImageView avatarIcon;
        @Bind(R.id.layout_footer)
        LinearLayout layoutFooter;

        /**
         * Gives holders the activity for image loading, resources and time formatting.
         */
        final ChattingAdapter adapter;
        /**
         * Set by bind before onBind runs. SendHolder's helper methods read this field rather than
         * a parameter.
         */
        ChatMessage message;


        public ChatHolder(ChattingAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            // Binds the fields of the runtime class, so a subclass's views are already set when
            // its own constructor body runs after super, as VoiceRevHolder relies on for
            // layoutRoot.
            ButterKnife.bind(this, itemView);
        }

        protected void updatePastTime() {
            if (tvPastTime != null) {
                // The label shows only when MessageUtils.shouldShowTime accepts the bound message.
                // Otherwise it is set GONE, so a reused row never keeps the previous message's
                // time.
                if (message != null && MessageUtils.shouldShowTime(message)) {
                    tvPastTime.setVisibility(View.VISIBLE);
                    tvPastTime.setText(TimeUtils.formatPastTime(adapter.activity, message.getTime()));
                } else {
                    tvPastTime.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Entry point from onBindViewHolder. Storing the message first is what lets onBind
         * overrides and helper methods read it from the field.
         */
        public void bind(ChatMessage message) {
            this.message = message;

            onBind(message);
        }

        public void onBind(ChatMessage message) {
            // Avatar and time are redrawn on every bind because holders are reused for different
            // messages.
            ImageLoader.loadAvatar(adapter.activity, "", avatarIcon);

            updatePastTime();
        }
    }

    /**
     * Received picture row. Depending on storage availability and message state, it shows the
     * image, a progress bar or a download layout.
     */
    static class PicRevHolder extends RevHolder {
        @Bind(R.id.ttmsg_item_pic_left)
        ImageView ttmsgItemPicLeft;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.ttmsg_layout_download)
        LinearLayout ttmsgLayoutDownload;

        public PicRevHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            // All three views are hidden first so a reused holder does not keep the previous
            // message's visibility. At most one branch below then shows one of them, and a state
            // outside the listed values leaves all three hidden.
            ttmsgItemPicLeft.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            ttmsgLayoutDownload.setVisibility(View.GONE);
            // Without external storage a placeholder image is shown and both the tag and the click
            // listener are cleared, so a tap does nothing.
            if (!SdCardUtils.isAvailable()) {
                ttmsgItemPicLeft.setVisibility(View.VISIBLE);
                ttmsgItemPicLeft.setImageResource(R.drawable.ttmsg_pic_nosdcard_right);
                ttmsgItemPicLeft.setTag(null);
                ttmsgItemPicLeft.setOnClickListener(null);
            } else {
                // States 20, 22 and 23 draw the picture from the path MessageHelper builds from
                // the message content. If that content is null or empty, imageUrl stays null when
                // passed to the loader.
                if (message.getState() == 20
                        || message.getState() == 22
                        || message.getState() == 23) {
                    ttmsgItemPicLeft.setVisibility(View.VISIBLE);

                    String filePath = message.getContent();
                    String imageUrl = null;
                    if (!TextUtils.isEmpty(filePath)) {
                        imageUrl = MessageHelper.getImagePath(filePath, false);
                    }

                    ImageLoader.loadChatImage(adapter.activity, imageUrl, ttmsgItemPicLeft, false,
                            (int) message.getExtra());
                } else if (message.getState() == 17
                        || message.getState() == 18) {
                    // States 17 and 18 show only the progress bar.
                    progressBar.setVisibility(View.VISIBLE);
                } else if (message.getState() == 19) {
                    // State 19 shows a fixed invalid-picture image instead of the content.
                    ttmsgItemPicLeft.setVisibility(View.VISIBLE);
                    ttmsgItemPicLeft.setImageResource(R.drawable.ttmsg_pic_invalid);
                } else if (message.getState() == 24) {
                    // State 24 shows only the download layout.
                    ttmsgLayoutDownload.setVisibility(View.VISIBLE);
                }

                // Replaced on every bind with a listener tied to this holder and the current
                // message, so a tap refers to the message now shown. This happens for every state
                // once storage is available.
                ttmsgItemPicLeft.setOnClickListener(new PicRevClickListener(this,message));
            }
        }
    }

    /**
     * Sent picture row. It loads the image and shows a percentage label while the send is in
     * progress.
     */
    static class PicSendHolder extends SendHolder {
        @Bind(R.id.ttmsg_item_pic_right)
        ImageView ttmsgItemPicRight;
        @Bind(R.id.textview_loading_progress)
        TextView textviewLoadingProgress;

        public PicSendHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            // Hides the spinner that SendHolder.onBind shows for states 0 to 2, since this row
            // reports progress through the percentage label instead.
            sendingIndicator.setVisibility(View.GONE);
            if (!SdCardUtils.isAvailable()) {
                ttmsgItemPicRight.setImageResource(R.drawable.ttmsg_pic_nosdcard_right);
                textviewLoadingProgress.setVisibility(View.GONE);
                ttmsgItemPicRight.setTag(null);
                ttmsgItemPicRight.setOnClickListener(null);
            } else {
                // Loading happens before the state check, so with storage available the picture is
                // drawn in every state.
                String imageUrl = MessageHelper.getImagePath(message.getContent(), true);
                ImageLoader.loadChatImage(adapter.activity, imageUrl, ttmsgItemPicRight, true,
                        (int) message.getExtra());

                // States 0 and 1 show "0%". State 2 shows the message extra as a percentage, so
                // extra 40 gives "40%". Any other state hides the label.
                if (message.getState() == 0
                        || message.getState() == 1) {
                    textviewLoadingProgress.setVisibility(View.VISIBLE);
                    textviewLoadingProgress.setText("0%");
                } else if (message.getState() == 2) {
                    //loading layout
                    textviewLoadingProgress.setText(message.getExtra() + "%");
                    textviewLoadingProgress.setVisibility(View.VISIBLE);
                } else {
                    textviewLoadingProgress.setVisibility(View.GONE);
                }

                ttmsgItemPicRight.setOnClickListener(new PicSendClickListener(this, message));
            }
        }
    }

    /**
     * Adds the sender's nickname to received rows.
     */
    static class RevHolder extends ChatHolder {
        @Bind(R.id.text_nick)
        TextView textNick;

        public RevHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            // The nickname is looked up in the cached user info by sender id. When getUserInfo
            // returns null, the label is not touched on this bind.
            UserInfo user = UserCache.getUserInfo();
            if (user != null) {
                textNick.setText(user.getNickname(message.getSenderId()));
            }
        }
    }

    /**
     * Adds send-state indicators and the refuse label to sent rows. All three views are optional
     * lookups, so each helper checks for null first.
     */
    static class SendHolder extends ChatHolder {
        @Bind(R.id.sending_indicator)
        ImageView sendingIndicator;
        @Bind(R.id.error_indicator)
        ImageView errorIndicator;
        @Bind(R.id.tv_state_refuse)
        TextView tvStateRefuse;


        public SendHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        private void updateRefuseState() {
            if (tvStateRefuse != null) {
                // Only state 8 shows the refuse label; every other state hides it.
                if (message.getState() == 8) {
                    tvStateRefuse.setVisibility(View.VISIBLE);
                } else {
                    tvStateRefuse.setVisibility(View.GONE);
                }
            }
        }

        private void updateIndicators() {
            // Both indicators must exist. If either is missing from the layout, nothing here runs,
            // including setting the long-click listener.
            if ((sendingIndicator != null) && (errorIndicator != null)) {
                // Both start hidden, so a state outside 0 to 8 leaves them hidden.
                sendingIndicator.setVisibility(View.GONE);
                errorIndicator.setVisibility(View.GONE);

                switch (message.getState()) {
                    case 0:
                    case 1:
                    // States 0, 1 and 2 show the spinner and start its background animation unless
                    // it is already running. The cast assumes the spinner's background is an
                    // AnimationDrawable.
                    case 2: {
                        sendingIndicator.setVisibility(View.VISIBLE);
                        errorIndicator.setVisibility(View.GONE);

                        AnimationDrawable animation = (AnimationDrawable) sendingIndicator.getBackground();
                        if ((animation != null) && !animation.isRunning()) {
                            animation.start();
                        }

                        break;
                    }
                    // State 3 shows the error indicator alone.
                    case 3: {
                        sendingIndicator.setVisibility(View.GONE);
                        errorIndicator.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    // States 4 to 8 hide both indicators and stop the spinner animation, so it
                    // does not keep running on a hidden view.
                    case 8: {
                        sendingIndicator.setVisibility(View.GONE);
                        errorIndicator.setVisibility(View.GONE);

                        AnimationDrawable animation = (AnimationDrawable) sendingIndicator.getBackground();
                        if ((animation != null) && animation.isRunning()) {
                            animation.stop();
                        }

                        break;
                    }
                }

                // Reset on each bind with this holder, even when the error indicator is hidden.
                errorIndicator.setOnLongClickListener(new SendErrorLongClickListener(this));
            }
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            // Runs after super.onBind, so the message field already holds the new message.
            updateIndicators();
            updateRefuseState();
        }
    }

    /**
     * Received text row. The text comes from MessageUtils.getText and is passed through formatText
     * before display.
     */
    static class TextRevHolder extends RevHolder {
        @Bind(R.id.msg_content_text_left)
        TextView msgContentTextLeft;
        @Bind(R.id.layout_root)
        LinearLayout layoutRoot;

        public TextRevHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            String content = MessageUtils.getText(message);
            CharSequence charSequence = MessageUtils.formatText(content);
            msgContentTextLeft.setText(charSequence);
        }
    }

    static class TextSendHolder extends SendHolder {
        @Bind(R.id.msg_content_text_right)
        TextView msgContentTextRight;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.layout_root)
        LinearLayout layoutRoot;


        public TextSendHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            String content = MessageUtils.getText(message);
            // Color, visibility and the hidden progress bar are set on every bind, which
            // overwrites whatever a reused holder carried over.
            msgContentTextRight.setTextColor(adapter.activity.getResources().getColor(R.color.chat_right_text_color));
            msgContentTextRight.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            CharSequence charSequence = MessageUtils.formatText(content);
            msgContentTextRight.setText(charSequence);
        }
    }

    /**
     * Received voice row showing duration, a played marker and a play icon. As an
     * AudioPlayListener it animates the icon and shows elapsed seconds while its message plays.
     */
    static class VoiceRevHolder extends RevHolder implements AudioPlayListener {
        @Bind(R.id.left_play_icon)
        ImageView leftPlayIcon;
        @Bind(R.id.left_audio_time)
        TextView leftAudioTime;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.msg_content_audio_left)
        LinearLayout msgContentAudioLeft;
        @Bind(R.id.left_content_time)
        LinearLayout leftContentTime;
        @Bind(R.id.audio_is_played)
        ImageView audioIsPlayed;
        @Bind(R.id.layout_footer)
        LinearLayout layoutFooter;
        @Bind(R.id.layout_root)
        LinearLayout layoutRoot;

        /**
         * Frame animation of the play icon, taken from its drawable in onBind. onPlaying and
         * onStop skip it when it is null.
         */
        AnimationDrawable animation;
        /**
         * Formatted duration, kept so onStop can restore it after the label has shown elapsed
         * time.
         */
        String audioTime;

        public VoiceRevHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);

            // Set once per holder, not on each bind. The listener receives the holder and adapter,
            // not a message.
            layoutRoot.setOnClickListener(new VoiceRevClickListener(this,adapter));
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            // Assigned before any onStop call below, because onStop writes this value back into
            // the label.
            audioTime = MessageUtils.getAudioTimeText(message);
            leftAudioTime.setText(audioTime);
            // An extra of 1 shows the played marker; any other value hides it.
            if (message.getExtra() == 1) {
                audioIsPlayed.setVisibility(View.VISIBLE);
            } else {
                audioIsPlayed.setVisibility(View.GONE);
            }

            if (SdCardUtils.isAvailable()) {
                // States 20, 22 and 23 give the icon its animated drawable and sync with
                // AudioPlayManager. If this message is playing, the holder registers as its
                // listener and shows the current position at once. Otherwise onStop resets the
                // label and the animation.
                if (message.getState() == 20
                        || message.getState() == 22
                        || message.getState() == 23) {
                    leftPlayIcon.setVisibility(View.VISIBLE);
                    leftAudioTime.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    leftPlayIcon.setImageResource(R.drawable.audioplay_left_bg);
                    animation = (AnimationDrawable) leftPlayIcon.getDrawable();

                    boolean isPlaying = AudioPlayManager.getInstance().isPlaying(message);
                    if (isPlaying) {
                        AudioPlayManager.getInstance().setPlayListener(message, this);
                        onPlaying(AudioPlayManager.getInstance().getPlayPosition(message));
                    } else {
                        onStop();
                    }
                } else if (message.getState() == 17
                        || message.getState() == 18) {
                    // States 17 and 18 show the progress bar in place of the duration.
                    leftPlayIcon.setVisibility(View.VISIBLE);
                    leftAudioTime.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    leftPlayIcon.setImageResource(R.drawable.audioplay_left_bg);
                } else if (message.getState() == 19) {
                    // State 19 shows the invalid-audio icon with neither duration nor progress.
                    leftPlayIcon.setVisibility(View.VISIBLE);
                    leftAudioTime.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    leftPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid);
                }
            } else {
                // Without storage the duration stays visible, but the icon switches to the invalid
                // image.
                leftAudioTime.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                leftPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid);
            }

            // Bubble width scales with audio length through MessageUtils.getAudioWidth and is
            // truncated to whole pixels, so 123.7 becomes 123. The cast assumes the bubble's
            // parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgContentAudioLeft
                    .getLayoutParams();
            int audioLength = MessageUtils.getAudioLength(message);
            float width = MessageUtils.getAudioWidth(adapter.activity, audioLength);
            layoutParams.width = (int) width;
            msgContentAudioLeft.setLayoutParams(layoutParams);
        }

        @Override
        public void onPlaying(int seconds) {
            // Starts the icon animation only if it is not already running, so repeated progress
            // calls do not restart it.
            if (animation != null && !animation.isRunning()) {
                animation.start();
            }

            // Replaces the duration with elapsed time formatted by TimeUtils.formatSeconds.
            leftAudioTime.setText(TimeUtils.formatSeconds(seconds));
        }

        @Override
        public void onStop() {
            // Restores the stored duration, then stops the animation and selects its first frame
            // so the icon returns to its idle look.
            leftAudioTime.setText(audioTime);
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
    }

    /**
     * Sent voice row. It follows VoiceRevHolder but picks its look by a switch on state and has no
     * played marker.
     */
    static class VoiceSendHolder extends SendHolder implements AudioPlayListener {
        AnimationDrawable animation;
        String audioTime;

        @Bind(R.id.right_audio_time)
        TextView rightAudioTime;
        @Bind(R.id.right_play_icon)
        ImageView rightPlayIcon;
        @Bind(R.id.msg_content_audio_right)
        LinearLayout msgContentAudioRight;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.right_content_time)
        LinearLayout rightContentTime;
        @Bind(R.id.layout_root)
        LinearLayout layoutRoot;


        public VoiceSendHolder(ChattingAdapter adapter, View itemView) {
            super(adapter, itemView);

            // Set once at creation, as for the received voice row.
            this.layoutRoot.setOnClickListener(new VoiceSendClickListener(this,adapter));
        }

        @Override
        public void onBind(ChatMessage message) {
            super.onBind(message);

            audioTime = MessageUtils.getAudioTimeText(message);

            // The bubble, the duration layout and the hidden progress bar are reset first, so each
            // state below only changes what differs.
            msgContentAudioRight.setVisibility(View.VISIBLE);
            rightContentTime.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            rightAudioTime.setText(audioTime);
            if (SdCardUtils.isAvailable()) {
                // States 17 and 18 replace the bubble with the progress bar. States 19 and 24 show
                // the invalid icon and hide the duration. Every other state, including 0 to 8,
                // takes the playable path that syncs with AudioPlayManager.
                switch (message.getState()) {
                    case 17:
                    case 18:
                        msgContentAudioRight.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 19:
                    case 24:
                        rightPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid_right);
                        rightAudioTime.setVisibility(View.GONE);
                        break;
                    default:
                        rightPlayIcon.setImageResource(R.drawable.audioplay_right_bg);
                        animation = (AnimationDrawable) rightPlayIcon.getDrawable();

                        boolean isPlaying = AudioPlayManager.getInstance().isPlaying(message);
                        if (isPlaying) {
                            AudioPlayManager.getInstance().setPlayListener(message, this);
                            onPlaying(AudioPlayManager.getInstance().getPlayPosition(message));
                        } else {
                            onStop();
                        }
                }
            } else {
                // Without storage only the icon changes; the duration label stays as set above.
                rightPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid_right);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgContentAudioRight
                    .getLayoutParams();
            // Same width rule as the received row: the float from getAudioWidth is truncated to an
            // int pixel width.
            int audioLength = MessageUtils.getAudioLength(message);
            float width = MessageUtils.getAudioWidth(adapter.activity, audioLength);
            layoutParams.width = (int) width;
            msgContentAudioRight.setLayoutParams(layoutParams);
        }

        @Override
        public void onPlaying(int seconds) {
            // Starts the animation only if it is not already running.
            if (animation != null && !animation.isRunning()) {
                animation.start();
            }

            rightAudioTime.setText(TimeUtils.formatSeconds(seconds));
        }

        @Override
        public void onStop() {
            // Restores the duration text and resets the icon animation to its first frame.
            rightAudioTime.setText(audioTime);
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
    }
}
