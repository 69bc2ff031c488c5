/*
 * Adds the sending and error indicators and the refuse label to the shared chat binding for every
 * sent row type. All three are optional lookups, so a sent layout may omit any of them and the
 * field then stays null. That is why the holder's update methods check these fields for null
 * before using them.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$SendHolder$$ViewBinder<T extends ChattingAdapter.SendHolder>
        extends ChattingAdapter$ChatHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findOptionalView(source, R.id.sending_indicator, null);
        target.sendingIndicator = finder.castView(view, R.id.sending_indicator, "field 'sendingIndicator'");

        view = finder.findOptionalView(source, R.id.error_indicator, null);
        target.errorIndicator = finder.castView(view, R.id.error_indicator, "field 'errorIndicator'");

        view = finder.findOptionalView(source, R.id.tv_state_refuse, null);
        target.tvStateRefuse = finder.castView(view, R.id.tv_state_refuse, "field 'tvStateRefuse'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.sendingIndicator = null;
        target.errorIndicator = null;
        target.tvStateRefuse = null;
    }
}
