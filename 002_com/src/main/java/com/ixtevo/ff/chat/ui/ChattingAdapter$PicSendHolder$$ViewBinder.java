/*
 * Binds the sent picture row: super.bind first fills the shared and sending-state fields, then the
 * image view and the progress label are looked up as required views. unbind mirrors this, clearing
 * the parent fields through super before nulling the two own fields.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$PicSendHolder$$ViewBinder<T extends ChattingAdapter.PicSendHolder>
        extends ChattingAdapter$SendHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ttmsg_item_pic_right, "field 'ttmsgItemPicRight'");
        target.ttmsgItemPicRight = finder.castView(view, R.id.ttmsg_item_pic_right, "field 'ttmsgItemPicRight'");

        view = finder.findRequiredView(source, R.id.textview_loading_progress, "field 'textviewLoadingProgress'");
        target.textviewLoadingProgress = finder.castView(view, R.id.textview_loading_progress, "field 'textviewLoadingProgress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ttmsgItemPicRight = null;
        target.textviewLoadingProgress = null;
    }
}
