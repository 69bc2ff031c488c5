/*
 * Binds the sent text row on top of the sending-row chain, which fills the shared fields and the
 * optional indicators first. The text view, progress bar and root layout are required here, so the
 * layout must define all three ids. unbind lets the parent clear its fields and then nulls the
 * three added ones.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$TextSendHolder$$ViewBinder<T extends ChattingAdapter.TextSendHolder>
        extends ChattingAdapter$SendHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.msg_content_text_right, "field 'msgContentTextRight'");
        target.msgContentTextRight = finder.castView(view, R.id.msg_content_text_right, "field 'msgContentTextRight'");

        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.msgContentTextRight = null;
        target.progressBar = null;
        target.layoutRoot = null;
    }
}
