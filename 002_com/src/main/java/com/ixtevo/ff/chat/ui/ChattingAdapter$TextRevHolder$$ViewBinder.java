/*
 * Binds the received text row: after the parent chain fills the nickname and shared fields, the
 * message text view and the root layout are required lookups. A text layout missing either id
 * therefore fails when the holder is built. unbind clears the parent fields first, then these two.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$TextRevHolder$$ViewBinder<T extends ChattingAdapter.TextRevHolder>
        extends ChattingAdapter$RevHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.msg_content_text_left, "field 'msgContentTextLeft'");
        target.msgContentTextLeft = finder.castView(view, R.id.msg_content_text_left, "field 'msgContentTextLeft'");

        view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.msgContentTextLeft = null;
        target.layoutRoot = null;
    }
}
