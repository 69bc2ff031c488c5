/*
 * Fills one comment row from a NetbarCommentBean and routes taps on it. A picture opens the
 * gallery at its position, and a tap on the row opens the editor only for the comment's author.
 * bindComment runs again for each recycled use, so it resets every view it touches. setNetbarName
 * has to be called before a tap for the editor to get the netbar name.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One rating comment of a netbar: author, stars, time, text and pictures. A picture opens the
 * gallery; the signed-in user's own comment opens the editor for that netbar.
 */
public class NetbarCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_rate)
    View layoutRate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_images)
    LinearLayout layoutImages;

    /**
     * Drives the stars inside layoutRate; init in the constructor sets the filled and empty star
     * drawables once per holder.
     */
    private final RateHelper rateHelper = new RateHelper();
    private NetbarCommentBean comment;
    private String netbarName;

    /**
     * fullContent false keeps the text to three lines, as in the netbar page's preview.
     */
    public NetbarCommentHolder(View itemView, boolean fullContent) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rateHelper.init(layoutRate, R.drawable.star_selected, R.drawable.star_unselected);
        if (!fullContent) {
            tvContent.setMaxLines(3);
        }
        itemView.setOnClickListener(this);
    }

    public void setNetbarName(String netbarName) {
        this.netbarName = netbarName;
    }

    public void bindComment(NetbarCommentBean comment) {
        this.comment = comment;
        Activity activity = UiUtils.toActivity(itemView.getContext());
        // A comment without user info clears the name and loads the avatar with a null url, so a
        // recycled row never keeps the earlier author.
        if (comment.getUserInfo() != null) {
            tvName.setText(comment.getUserInfo().getNickname());
            ImageLoader2.loadAvatar(activity, comment.getUserInfo().getIcon(), ivAvatar);
        } else {
            tvName.setText("");
            ImageLoader2.loadAvatar(activity, null, ivAvatar);
        }
        rateHelper.setRating(comment.getAvgStar());
        // createTime is in seconds, so it is multiplied by 1000 to the milliseconds Date expects;
        // 1000L makes the product a long even if the time is an int.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(comment.getCreateTime() * 1000L)));
        tvContent.setText(comment.getContent());

        // A recycled row still holds the earlier comment's pictures, so they are removed before
        // new ones are added.
        layoutImages.removeAllViews();
        if (comment.getImg() != null) {
            // Each picture is a 64dp square with a 4dp gap on its right.
            int size = DensityUtils.dpToPx(activity, 64);
            for (int i = 0; i < comment.getImg().size(); i++) {
                String url = comment.getImg().get(i);
                // Empty urls are skipped but i still counts them, so index is the picture's
                // position in the full list the gallery receives; with urls a, empty, c the
                // picture c opens at index 2.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageView image = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityUtils.dpToPx(activity, 4);
                layoutImages.addView(image, params);
                ImageLoader2.loadDefault(activity, url, image);
                final int index = i;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment read here is the one bound when the tap happens, which
                        // matches these pictures because rebinding removes them.
                        WebImageGalleryDetailActivity.start(UiUtils.toActivity(v.getContext()), index, NetbarCommentHolder.this.comment.getImg());
                    }
                });
            }
        }
        // Hidden when the list is null, empty or holds only empty urls.
        layoutImages.setVisibility(layoutImages.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Needs a signed-in user (id not 0) who wrote this comment; for anyone else the tap does
        // nothing.
        if (comment != null && SessionManager.getImid() != 0L && comment.getUserId() == SessionManager.getImid()) {
            v.getContext().startActivity(Comment2NetbarActivity.newIntent(v.getContext(), comment.getNetbarId(), netbarName, comment));
        }
    }
}
