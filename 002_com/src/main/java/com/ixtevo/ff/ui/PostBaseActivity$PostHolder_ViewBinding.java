/*
 * Binds a comment row's views to PostHolder and routes avatar and image taps to its handlers; the
 * whole-row click and long-click are set in PostHolder's constructor instead. unbind clears
 * everything once.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostBaseActivity$PostHolder_ViewBinding implements Unbinder {
    private PostBaseActivity.PostHolder target;

    private View avatarView;

    private View imageView;

    public PostBaseActivity$PostHolder_ViewBinding(final PostBaseActivity.PostHolder target, View source) {
        this.target = target;

        View view;
        // The avatar and image are both fields and click targets; the other views are fields only.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
        target.layoutArrow = Utils.findRequiredView(source, R.id.layout_arrow, "field 'layoutArrow'");
        target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onImageClick'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostBaseActivity.PostHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvWord = null;
        target.rvReply = null;
        target.layoutArrow = null;
        target.tvFloor = null;
        target.ivImage = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
