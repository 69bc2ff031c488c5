/*
 * Binds the footer holder's progress bar and tip text by id and routes debounced taps on the tip
 * to onTipClick. unbind nulls both fields, detaches the listener and may run only once.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PageLoaderAdapter$LoadingMoreHolder_ViewBinding implements Unbinder {
    private PageLoaderAdapter.LoadingMoreHolder target;

    private View tipView;

    public PageLoaderAdapter$LoadingMoreHolder_ViewBinding(final PageLoaderAdapter.LoadingMoreHolder target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // tv_tip is found once as a View and cast to TextView for tvTip. The same object is kept
        // in tipView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
        target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTipClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PageLoaderAdapter.LoadingMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvTip = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
