/*
 * Fills the eight views of one forum row: image, tag label, title, author name, classifications,
 * time, read count and reply count. Unbind clears all eight, and there is no superclass binder to
 * call.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.LabelView;

public class ForumFragment$ForumHolder$$ViewBinder<T extends ForumFragment.ForumHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required and cast to the field's type, so a row layout that lacks one of
        // these ids, or uses a different view class for it, fails in bind.
        target.ivImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.lvTag = (LabelView) finder.castView((View) finder.findRequiredView(source, R.id.lv_tag, "field 'lvTag'"), R.id.lv_tag, "field 'lvTag'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvClassifications = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_classifications, "field 'tvClassifications'"), R.id.tv_classifications, "field 'tvClassifications'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvRead = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'"), R.id.tv_read, "field 'tvRead'");
        target.tvReply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"), R.id.tv_reply, "field 'tvReply'");
    }

    @Override
    public void unbind(T target) {
        target.ivImage = null;
        target.lvTag = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvClassifications = null;
        target.tvTime = null;
        target.tvRead = null;
        target.tvReply = null;
    }
}
