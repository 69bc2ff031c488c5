/*
 * Base for sent rows. After the shared refresh, it updates the sending and error indicators from
 * the message's read state and shows the refused label only for state 8. The indicator views are
 * optional: if either is missing the indicator update is skipped, and a missing refused label
 * skips that step. The spinner's AnimationDrawable is taken once from the indicator background and
 * started or stopped as the state changes.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

public class SendHolder extends ChatHolder {
    @BindView(R.id.sending_indicator)
    ImageView sendingIndicator;    //发送中指示

    @BindView(R.id.error_indicator)
    ImageView errorIndicator;         //错误指示灯

    @BindView(R.id.tv_state_refuse)
    TextView tvStateRefuse;       //被拒收提示

    /**
     * Null when the layout has no sending indicator. The cast requires the indicator's background
     * to be an AnimationDrawable.
     */
    AnimationDrawable sendingAnimation;

    public SendHolder(View itemView, Activity activity) {
        super(itemView, activity);

        if (sendingIndicator != null) {
            sendingAnimation = (AnimationDrawable) sendingIndicator.getBackground();
        }
    }

    private void onFinish() {
        if (tvStateRefuse != null) {
            if (message.getReadState() == 8) {
                tvStateRefuse.setVisibility(View.VISIBLE);
            } else {
                tvStateRefuse.setVisibility(View.GONE);
            }
        }
    }

    private void updateSendingState() {
        if (sendingIndicator == null || errorIndicator == null) {
            return;
        }
        // Both indicators are hidden first, so a state outside 0 to 8, which falls to the default
        // branch, ends with neither shown.
        sendingIndicator.setVisibility(View.GONE);
        errorIndicator.setVisibility(View.GONE);
        switch (message.getReadState()) {
            case 0:
            case 1:
            case 2:
                sendingIndicator.setVisibility(View.VISIBLE);
                errorIndicator.setVisibility(View.GONE);
                if (sendingAnimation != null && !sendingAnimation.isRunning()){
                    sendingAnimation.start();
                }
                break;
            case 3:
                sendingIndicator.setVisibility(View.GONE);
                errorIndicator.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                sendingIndicator.setVisibility(View.GONE);
                errorIndicator.setVisibility(View.GONE);
                if (sendingAnimation != null && sendingAnimation.isRunning()){
                    sendingAnimation.stop();
                }
                break;
            default:
                break;
        }
        // Attached in every state but reachable only while the error indicator is visible, which
        // is state 3. It reads the holder's message field at click time, so it acts on whichever
        // message is bound then.
        errorIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessageUtils.handleSendError(activity, message);
            }
        });
    }

    @Override
    public void refreshViews(final BaseMessage message) {
        super.refreshViews(message);
        updateSendingState();
        onFinish();
    }
}
