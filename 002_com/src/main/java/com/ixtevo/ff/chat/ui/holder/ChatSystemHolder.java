/*
 * Chat row for system notification cards. The message content is parsed as a card payload. Its
 * title and content each show only when non-empty, and the card container's click action depends
 * on the payload's operation type. The long-press listener is attached once in the constructor,
 * while the click listener is set or cleared on every refresh, so a recycled row never keeps a
 * stale action.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.message.MessageExtras;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.ui.NewFriendActivity;
import com.ixtevo.ff.ui.OneRmbActivity;

public class ChatSystemHolder extends ChatHolder {

    @BindView(R.id.system_notify_title)
    TextView systemNotifyTitle;  //标题

    @BindView(R.id.system_notify_content)
    TextView systemNotifyContent;   //内容

    @BindView(R.id.system_notify_layout)
    LinearLayout systemNotifyLayout;  //系统内容的容器

    @BindView(R.id.system_notify_arrow)
    ImageView systemNotifyArrow;  ///箭头


    public ChatSystemHolder(View itemView, Activity activity) {
        super(itemView, activity);
        // The bound fields are usable here because super already ran ButterKnife.bind. The
        // listener is given this holder rather than a message, so it is attached once and not on
        // every bind.
        systemNotifyLayout.setOnLongClickListener(new ChatHolderListeners.DeleteLongClickListener(activity, this));
    }

    @Override
    public void refreshViews(BaseMessage message) {
        // Runs first so the avatar and time label are updated before the card is drawn.
        super.refreshViews(message);

        String payloadJson = ChatMessageUtils.getContent(message);

        final MessageExtras.CardPayload cardPayload = ChatUtil.parseCardPayload(payloadJson);
        // If the payload does not parse, the title and content are hidden and the click listener
        // is cleared, so a recycled row shows nothing from its previous card.
        if (cardPayload != null) {
            // Each view is switched both ways because holders are recycled. Without the VISIBLE
            // branch, a view hidden by an earlier card would stay hidden.
            if (TextUtils.isEmpty(cardPayload.getTitle())) {
                systemNotifyTitle.setVisibility(View.GONE);
            } else {
                systemNotifyTitle.setVisibility(View.VISIBLE);
                systemNotifyTitle.setText(ChatMessageUtils.toDisplayText(cardPayload.getTitle()));
            }
            if (TextUtils.isEmpty(cardPayload.getContent())) {
                systemNotifyContent.setVisibility(View.GONE);
            } else {
                systemNotifyContent.setVisibility(View.VISIBLE);
                systemNotifyContent.setText(ChatMessageUtils.toDisplayText(cardPayload.getContent()));
            }

            // Example: optType 1 with a URL opens that URL through OneRmbActivity. optType 1
            // without a URL matches none of the later checks and ends with no click action.
            // optType 2 opens NewFriendActivity whether or not a URL is present.
            if (!TextUtils.isEmpty(cardPayload.getUrl()) && cardPayload.getOptType() == 1) {
                final String url = cardPayload.getUrl();
                systemNotifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OneRmbActivity.start(activity, url);
                    }
                });
            } else if (cardPayload.getOptType() == 2) {
                systemNotifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewFriendActivity.start(activity);
                    }
                });
            } else if (cardPayload.getOptType() == 3) {
                systemNotifyLayout.setOnClickListener(null);
            } else {
                systemNotifyLayout.setOnClickListener(null);
            }
        } else {
            systemNotifyTitle.setVisibility(View.GONE);
            systemNotifyContent.setVisibility(View.GONE);
            systemNotifyLayout.setOnClickListener(null);
        }
    }
}
