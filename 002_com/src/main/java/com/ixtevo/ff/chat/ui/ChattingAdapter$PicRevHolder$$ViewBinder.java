/*
 * Extends the received-row binding chain with the picture row's image, progress bar and download
 * layout. This runs after super.bind has filled the nickname and the shared header fields. All
 * three lookups are required, so the picture layout must contain each id or binding throws. unbind
 * first lets the parent chain clear its fields, then nulls the three added ones.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$PicRevHolder$$ViewBinder<T extends ChattingAdapter.PicRevHolder>
        extends ChattingAdapter$RevHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ttmsg_item_pic_left, "field 'ttmsgItemPicLeft'");
        target.ttmsgItemPicLeft = finder.castView(view, R.id.ttmsg_item_pic_left, "field 'ttmsgItemPicLeft'");

        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.ttmsg_layout_download, "field 'ttmsgLayoutDownload'");
        target.ttmsgLayoutDownload = finder.castView(view, R.id.ttmsg_layout_download, "field 'ttmsgLayoutDownload'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ttmsgItemPicLeft = null;
        target.progressBar = null;
        target.ttmsgLayoutDownload = null;
    }
}
