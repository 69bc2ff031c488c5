/*
 * Binds the loading row's progress bar and tip text, and routes tip taps to onTipClick; unbind
 * clears them once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostBaseActivity$PostAdapter$LoadingMoreHolder_ViewBinding implements Unbinder {
    private PostBaseActivity.PostAdapter.LoadingMoreHolder target;

    private View tipView;

    public PostBaseActivity$PostAdapter$LoadingMoreHolder_ViewBinding(final PostBaseActivity.PostAdapter.LoadingMoreHolder target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The tip view is both a field and the retry click target.
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
        target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostBaseActivity.PostAdapter.LoadingMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvTip = null;

        tipView.setOnClickListener(null);
        tipView = null;
    }
}
