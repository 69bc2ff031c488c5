/*
 * Displays an incoming voice message and mirrors its playback. refreshViews chooses the icon, time
 * label, progress bar and played marker from the SD card state and the message's read state, and
 * sizes the bubble from the duration. If VoicePlayManager is already playing the message,
 * refreshViews attaches this holder as the PlayCallback again. A tap starts playback with this
 * holder as the callback; onProgress then shows the remaining seconds and runs the icon animation,
 * and onFinish restores the full duration and the first frame. refreshViews sets audioTime and
 * playAnimation and the callbacks read them, so the callbacks always use the values from the last
 * bind.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.chat.ui.text.PlayCallback;
import com.ixtevo.ff.chat.ui.text.VoicePlayManager;
import com.ixtevo.ff.util.DateFormatter;
import com.ixtevo.ff.util.DeviceInfo;

public class VoiceRevHolder extends RevHolder implements PlayCallback {

    @BindView(R.id.left_play_icon)
    ImageView leftPlayIcon;
    @BindView(R.id.left_audio_time)
    TextView leftAudioTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.msg_content_audio_left)
    LinearLayout msgContentAudioLeft;
    @BindView(R.id.left_content_time)
    LinearLayout leftContentTime;
    @BindView(R.id.audio_is_played)
    ImageView audioIsPlayed;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.layout_footer)
    LinearLayout layoutFooter;

    /**
     * Frames of the play icon. It is assigned only in the playable branch of refreshViews and is
     * null until then, which is why both callbacks check it.
     */
    AnimationDrawable playAnimation;

    /**
     * Text for the full duration, kept so that onFinish can put it back after the countdown.
     */
    String audioTime;

    public VoiceRevHolder(View itemView, Activity activity) {
        super(itemView, activity);
        msgContentAudioLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays whatever message the holder shows at the moment of the tap, with this
                // holder receiving progress and finish calls.
                VoicePlayManager.getInstance().startPlay(message, false, VoiceRevHolder.this);
            }
        });
        msgContentAudioLeft.setOnLongClickListener(new ChatHolderListeners.DeleteReportLongClickListener(activity,this));
    }

    @Override
    public void onFinish() {
        leftAudioTime.setText(audioTime);
        // Only a running animation is stopped; selectDrawable(0) then returns the icon to its
        // first frame so it does not stay on an animation frame.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            playAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onProgress(int remainingSeconds) {
        // The first progress tick starts the animation; later ticks find it running and only
        // update the text.
        if (playAnimation != null && !playAnimation.isRunning()) {
            playAnimation.start();
        }
        leftAudioTime.setText(DateFormatter.formatSeconds(remainingSeconds));
    }


    @Override
    public void refreshViews(BaseMessage message) {
        super.refreshViews(message);
        audioTime = ChatMessageUtils.getAudioTimeText(message);
        leftAudioTime.setText(audioTime);
        // Only an expire time of exactly 1 shows the audioIsPlayed marker; any other value hides
        // it.
        boolean isExpireMessage = message.getExpireTime() == 1L;
        if (isExpireMessage) {
            audioIsPlayed.setVisibility(View.VISIBLE);
        } else {
            audioIsPlayed.setVisibility(View.GONE);
        }

        // Without a mounted SD card the icon shows the message can't play, with its time and no
        // progress.
        if (!DeviceInfo.isSdCardMounted()) {
            //sd card is unmounted
            leftAudioTime.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            leftPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid);
        } else if (message.getReadState() == 20 ||
                message.getReadState() == 22 ||
                message.getReadState() == 23) {
            // Read states 20, 22 and 23 show the play icon and the time.
            leftPlayIcon.setVisibility(View.VISIBLE);
            leftAudioTime.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            leftPlayIcon.setImageResource(R.drawable.audioplay_left_bg);

            // The cast expects audioplay_left_bg to be an AnimationDrawable. It must come after
            // setImageResource so that it picks up the drawable just set.
            playAnimation = (AnimationDrawable) leftPlayIcon.getDrawable();

            // If this message is already playing, its callback is moved to this holder and the
            // label jumps to the current remaining seconds; otherwise onFinish shows the full
            // duration.
            if (VoicePlayManager.getInstance().isPlaying(message)) {
                VoicePlayManager.getInstance().setPlayCallback(message, this);
                onProgress(VoicePlayManager.getInstance().getRemainingSeconds(message));
            } else {
                onFinish();
            }
        } else if (message.getReadState() == 17 || message.getReadState() == 18) {
            // Read states 17 and 18 show the progress bar in place of the time.
            leftPlayIcon.setVisibility(View.VISIBLE);
            leftAudioTime.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            leftPlayIcon.setImageResource(R.drawable.audioplay_left_bg);
        } else if (message.getReadState() == 19) {
            // Read state 19 shows the invalid icon without time or progress. Any other read state
            // matches no branch and leaves these views as the last bind set them.
            leftPlayIcon.setVisibility(View.VISIBLE);
            leftAudioTime.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            leftPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgContentAudioLeft.getLayoutParams();
        // This local int is the duration passed to getAudioWidth. It shadows the audioTime field,
        // which still holds the label text.
        int audioTime = ChatMessageUtils.getAudioDuration(message);
        layoutParams.width =
                (int) ChatMessageUtils.getAudioWidth(activity, audioTime);
        msgContentAudioLeft.setLayoutParams(layoutParams);
    }

}
