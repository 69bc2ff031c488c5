/*
 * Adds the nickname label to the shared chat row binding for every received row type. super.bind
 * runs first so the shared fields are set, and unbind clears those before the nickname.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$RevHolder$$ViewBinder<T extends ChattingAdapter.RevHolder>
        extends ChattingAdapter$ChatHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_nick, "field 'textNick'");
        target.textNick = finder.castView(view, R.id.text_nick, "field 'textNick'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.textNick = null;
    }
}
