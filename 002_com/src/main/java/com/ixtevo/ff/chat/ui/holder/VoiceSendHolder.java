/*
 * Displays an outgoing voice message and mirrors its playback, using right-side views.
 * refreshViews first resets the bubble, time and progress bar to their default visibility, then
 * the SD card check and the read state override them, and the bubble width follows the duration. A
 * tap starts playback through VoicePlayManager with this holder as PlayCallback. onProgress then
 * counts down the remaining seconds and runs the icon animation, and onFinish restores the
 * duration label saved in audioTime.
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

public class VoiceSendHolder extends SendHolder implements PlayCallback {

    @BindView(R.id.right_audio_time)
    TextView rightAudioTime;
    @BindView(R.id.right_play_icon)
    ImageView rightPlayIcon;
    @BindView(R.id.msg_content_audio_right)
    LinearLayout msgContentAudioRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.right_content_time)
    LinearLayout rightContentTime;

    /**
     * Set only in the default read-state branch and null before then, hence the null checks in
     * both callbacks.
     */
    AnimationDrawable playAnimation;
    String audioTime;

    public VoiceSendHolder(View itemView, Activity activity) {
        super(itemView, activity);
        msgContentAudioRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the message shown at tap time, with this holder receiving progress and
                // finish calls.
                VoicePlayManager.getInstance().startPlay(message, false, VoiceSendHolder.this);
            }
        });
        // Shares the delete/report menu used for received voice messages.
        msgContentAudioRight.setOnLongClickListener(new ChatHolderListeners.DeleteReportLongClickListener(activity,this));
    }

    @Override
    public void onFinish() {
        rightAudioTime.setText(audioTime);
        // Only a running animation is stopped and reset to its first frame.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            playAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onProgress(int remainingSeconds) {
        // The first tick starts the animation; later ticks only replace the countdown text.
        if (playAnimation != null && !playAnimation.isRunning()) {
            playAnimation.start();
        }
        rightAudioTime.setText(DateFormatter.formatSeconds(remainingSeconds));
    }

    @Override
    public void refreshViews(BaseMessage message) {
        super.refreshViews(message);
        audioTime = ChatMessageUtils.getAudioTimeText(message);
        // These resets run on every bind, so a previous message's settings do not carry over
        // before the switch adjusts them.
        msgContentAudioRight.setVisibility(View.VISIBLE);
        rightContentTime.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rightAudioTime.setVisibility(View.VISIBLE);
        rightAudioTime.setText(audioTime);
        // Without a mounted SD card only the icon changes; the time stays visible and no animation
        // is set up.
        if (!DeviceInfo.isSdCardMounted()) {
            rightPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid_right);
        } else {
            switch (message.getReadState()) {
                // Read states 17 and 18 hide the whole bubble and show the progress bar in its
                // place.
                case 17:
                case 18:
                    msgContentAudioRight.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                // Read states 19 and 24 show the invalid icon and hide the time.
                case 19:
                case 24:
                    rightPlayIcon.setImageResource(R.drawable.ttmsg_audio_invalid_right);
                    rightAudioTime.setVisibility(View.GONE);
                    break;
                // Every other read state is treated as playable.
                default:
                    rightPlayIcon.setImageResource(R.drawable.audioplay_right_bg);

                    // The cast takes the drawable just set and expects it to be an
                    // AnimationDrawable.
                    playAnimation = (AnimationDrawable) rightPlayIcon.getDrawable();

                    // If this message is already playing, its callbacks move to this holder and
                    // the label shows the remaining seconds at once; otherwise onFinish shows the
                    // full duration and resets the icon.
                    if (VoicePlayManager.getInstance().isPlaying(message)) {
                        VoicePlayManager.getInstance().setPlayCallback(message, this);
                        onProgress(VoicePlayManager.getInstance().getRemainingSeconds(message));
                    } else {
                        onFinish();
                    }
                    break;
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgContentAudioRight.getLayoutParams();
        // This local int duration shadows the audioTime field; getAudioWidth turns it into the
        // bubble width.
        int audioTime = ChatMessageUtils.getAudioDuration(message);
        layoutParams.width =
                (int) ChatMessageUtils.getAudioWidth(activity, audioTime);
        msgContentAudioRight.setLayoutParams(layoutParams);
    }


}
