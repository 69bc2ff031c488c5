/*
 * Sent-picture chat row. It reuses SendHolder's state handling but always hides the sending
 * spinner and shows upload progress as text over the image instead. Without an SD card it shows a
 * placeholder and removes the click action. Otherwise it loads the locally built path and opens
 * the gallery on click.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.ui.ImageGalleryActivity;
import com.ixtevo.ff.util.DeviceInfo;
import com.ixtevo.ff.util.ImageLoader2;

public class PicSendHolder extends SendHolder {
    @BindView(R.id.textview_loading_progress)
    TextView textviewLoadingProgress;       //上传的进度或状态

    @BindView(R.id.ttmsg_item_pic_right)
    ImageView ttmsgItemPicRight;

    public PicSendHolder(View itemView, Activity activity) {
        super(itemView, activity);
        ttmsgItemPicRight.setOnLongClickListener(new ChatHolderListeners.DeleteReportMenuLongClickListener(activity, PicSendHolder.this));
    }

    @Override
    public void refreshViews(final BaseMessage message) {
        super.refreshViews(message);

        // SendHolder.refreshViews may have just shown the spinner for states 0 to 2; picture rows
        // hide it again here.
        sendingIndicator.setVisibility(View.GONE);

        if (!DeviceInfo.isSdCardMounted()) {
            ttmsgItemPicRight.setImageResource(R.drawable.ttmsg_pic_nosdcard_right);
            textviewLoadingProgress.setVisibility(View.GONE);
            ttmsgItemPicRight.setTag(null);
            ttmsgItemPicRight.setOnClickListener(null);
        } else {
            // Only the path variant with the second argument set to true is built. It is passed as
            // the main path, with no separate thumbnail.
            String filePath = ChatUtil.buildMediaPath(message.getExtraJson(), true);

            ImageLoader2.loadBubble(activity, filePath, null, ttmsgItemPicRight, true, (int) message.getExpireTime());

            //根据发送状态显示对应的状态界面或布局
            if (message.getReadState() == 0
                    || message.getReadState() == 1) {
                //等待上传
                textviewLoadingProgress.setVisibility(View.VISIBLE);
                textviewLoadingProgress.setText("0%");
            } else if (message.getReadState() == 2) {
                //上传中
                textviewLoadingProgress.setText(message.getExpireTime() + "%");
                // For state 2 the percentage comes from getExpireTime(), so a value of 40 shows
                // "40%". States 0 and 1 show a fixed "0%", and any other state hides the text.
                textviewLoadingProgress.setVisibility(View.VISIBLE);
            } else {
                textviewLoadingProgress.setVisibility(View.GONE);
            }

            ttmsgItemPicRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageGalleryActivity.launch2(activity, message);
                }
            });
        }
    }
}
