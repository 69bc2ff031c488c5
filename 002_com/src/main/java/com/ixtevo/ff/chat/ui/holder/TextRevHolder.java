/*
 * Received text row. After the nickname, avatar and time label are refreshed, the message content
 * is converted with ChatMessageUtils.toDisplayText and set on the left text view. The
 * CopyDeleteReportLongClickListener is attached once to the content container in the constructor
 * and is given the holder rather than a message.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

public class TextRevHolder extends RevHolder {
    @BindView(R.id.msg_content_layout_left)
    LinearLayout msgContentLayoutLeft;           //消息内容容器

    @BindView(R.id.msg_content_text_left)
    TextView msgContentTextLeft;

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    public TextRevHolder(View itemView, Activity activity) {
        super(itemView, activity);
        msgContentLayoutLeft.setOnLongClickListener(new ChatHolderListeners.CopyDeleteReportLongClickListener(activity, this));
    }

    @Override
    public void refreshViews(final BaseMessage message) {
        super.refreshViews(message);

        String textContent = ChatMessageUtils.getContent(message);
        CharSequence emotionStr = ChatMessageUtils.toDisplayText(textContent);
        msgContentTextLeft.setText(emotionStr);
    }
}
