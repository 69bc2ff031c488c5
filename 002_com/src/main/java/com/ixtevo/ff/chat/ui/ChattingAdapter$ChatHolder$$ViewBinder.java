/*
 * Fills a chat row holder's four shared view fields from the row's view tree, and clears them
 * again on unbind. The past-time label is an optional lookup, so a layout without it leaves the
 * field null. The header, avatar and footer lookups are required and throw when the layout lacks
 * them. Every other row binder here runs this bind first through super.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$ChatHolder$$ViewBinder<T extends ChattingAdapter.ChatHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;
        view = finder.findOptionalView(source, R.id.tv_past_time, null);
        target.tvPastTime = finder.castView(view, R.id.tv_past_time, "field 'tvPastTime'");

        view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");

        view = finder.findRequiredView(source, R.id.avatar_icon, "field 'avatarIcon'");
        target.avatarIcon = finder.castView(view, R.id.avatar_icon, "field 'avatarIcon'");

        view = finder.findRequiredView(source, R.id.layout_footer, "field 'layoutFooter'");
        target.layoutFooter = finder.castView(view, R.id.layout_footer, "field 'layoutFooter'");
    }

    @Override
    public void unbind(T target) {
        target.tvPastTime = null;
        target.layoutHeader = null;
        target.avatarIcon = null;
        target.layoutFooter = null;
    }
}
