/*
 * Holder for tip rows that puts the message's content text into tvTip. It does not extend
 * ChatHolder, so it has no avatar, time label or sender lookup; bindMessage stores the message and
 * calls showTip directly.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

public class ChatTipHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_tip)
    TextView tvTip;           //消息提示

    protected final Activity activity;

    BaseMessage message;

    public ChatTipHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    public void bindMessage(BaseMessage msg) {
        message = msg;
        showTip(msg);
    }

    public void showTip(BaseMessage message) {
        String tip = ChatMessageUtils.getContent(message);
        tvTip.setText(tip);
    }
}
