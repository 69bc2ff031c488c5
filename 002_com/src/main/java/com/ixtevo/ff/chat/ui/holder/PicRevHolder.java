/*
 * Received-picture chat row. Each refresh first hides the image, progress bar and download layout,
 * then shows the view that matches the message's read state, so a recycled row starts clean. With
 * no SD card mounted it shows a fixed placeholder and removes the click action. Otherwise the
 * image opens the gallery on click, whatever the state. Image paths are built from the message's
 * extra JSON.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.ui.ImageGalleryActivity;
import com.ixtevo.ff.util.DeviceInfo;
import com.ixtevo.ff.util.ImageLoader2;

public class PicRevHolder extends RevHolder {
    @BindView(R.id.ttmsg_layout_download)
    LinearLayout ttmsgLayoutDownload;      //下载容器

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.ttmsg_item_pic_left)
    ImageView ttmsgItemPicLeft;

    public PicRevHolder(View itemView, Activity activity) {
        super(itemView, activity);
        // The long-press listener is set once here; only the click listener is replaced on each
        // bind.
        ttmsgItemPicLeft.setOnLongClickListener(new ChatHolderListeners.DeleteReportMenuLongClickListener(activity, this));
    }

    @Override
    public void refreshViews(final BaseMessage message) {
        super.refreshViews(message);

        // Reset before a state is chosen. A read state outside the checked values, for example 21,
        // leaves all three views hidden.
        ttmsgItemPicLeft.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ttmsgLayoutDownload.setVisibility(View.GONE);

        if (!DeviceInfo.isSdCardMounted()) {
            ttmsgItemPicLeft.setVisibility(View.VISIBLE);
            ttmsgItemPicLeft.setImageResource(R.drawable.ttmsg_pic_nosdcard_right);
            ttmsgItemPicLeft.setTag(null);
            ttmsgItemPicLeft.setOnClickListener(null);
        } else {
            if (message.getReadState() == 20
            || message.getReadState() == 22
            || message.getReadState() == 23) {
                ttmsgItemPicLeft.setVisibility(View.VISIBLE);

                // The full and thumbnail paths come from the same extra JSON. When it is empty,
                // both stay null and are passed to loadBubble as null.
                String mediaUrl = message.getExtraJson();
                String imagePath = null;
                String thumbPath = null;
                if (!TextUtils.isEmpty(mediaUrl)) {
                    imagePath = ChatUtil.buildMediaPath(mediaUrl, false);
                    thumbPath = ChatUtil.buildMediaPath(mediaUrl, true);
                }

                ImageLoader2.loadBubble(activity, imagePath, thumbPath, ttmsgItemPicLeft, false, (int) message.getExpireTime());
            } else if (message.getReadState() == 17
                    || message.getReadState() == 18) {
                //下载中
                progressBar.setVisibility(View.VISIBLE);
            } else if (message.getReadState() == 19) {
                //图片无效
                ttmsgItemPicLeft.setVisibility(View.VISIBLE);
                ttmsgItemPicLeft.setImageResource(R.drawable.ttmsg_pic_invalid);
            } else if (message.getReadState() == 24) {
                //显示下载布局
                ttmsgLayoutDownload.setVisibility(View.VISIBLE);
            }

            // Set in every mounted-card state, including states where the image stays hidden, so
            // the click always launches the gallery with the message captured by this refresh.
            ttmsgItemPicLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageGalleryActivity.launch2(activity, message);
                }
            });
        }
    }
}
