/*
 * Shows an outgoing text message. The constructor hooks the copy/delete/report long-press menu
 * onto the bubble, and refreshViews lets SendHolder update the shared parts before it fills in the
 * text.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

public class TextSendHolder extends SendHolder {

    @BindView(R.id.msg_content_text_right)
    TextView msgContentTextRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.msg_content_layout_right)
    LinearLayout msgContentLayoutRight;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    public TextSendHolder(View itemView, Activity activity) {
        super(itemView, activity);
        // The bound layout is used as soon as super returns, so the views must already be bound by
        // then.
        msgContentLayoutRight.setOnLongClickListener(new ChatHolderListeners.CopyDeleteReportLongClickListener(activity,this));
    }

    @Override
    public void refreshViews(BaseMessage message) {
        // The parent's update runs first; the lines below touch only this holder's text and
        // progress views.
        super.refreshViews(message);
        String content = ChatMessageUtils.getTextContent(message);
        msgContentTextRight.setTextColor(activity.getResources().getColor(R.color.chat_right_text_color));
        msgContentTextRight.setVisibility(View.VISIBLE);
        // In this method a text message always hides the progress bar and shows its text, whatever
        // its read state.
        progressBar.setVisibility(View.GONE);
        CharSequence charSequence = ChatMessageUtils.toDisplayText(content);
        msgContentTextRight.setText(charSequence);
    }
}
