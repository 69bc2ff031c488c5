/*
 * Binds the popup menu's favor, share and divider views and routes favor, share, report and jump
 * clicks to MenuWindow through debouncing listeners. The report row is optional and the others are
 * required. unbind clears everything once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostBaseActivity$MenuWindow_ViewBinding implements Unbinder {
    private PostBaseActivity.MenuWindow target;

    private View favorView;

    private View shareView;

    private View reportView;

    private View jumpView;

    public PostBaseActivity$MenuWindow_ViewBinding(final PostBaseActivity.MenuWindow target, View source) {
        this.target = target;

        View view;
        // The favor view is both a field and a click target, so one lookup fills the field and
        // attaches the listener.
        view = Utils.findRequiredView(source, R.id.menu_favor, "field 'menuFavor' and method 'onFavorClick'");
        target.menuFavor = Utils.castView(view, R.id.menu_favor, "field 'menuFavor'", TextView.class);
        favorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavorClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_share, "field 'menuShare' and method 'onShareClick'");
        target.menuShare = Utils.castView(view, R.id.menu_share, "field 'menuShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        target.menuShareDiv = Utils.findRequiredView(source, R.id.menu_share_div, "field 'menuShareDiv'");
        // Report uses a plain lookup, so layouts without that row are accepted; this matches
        // @Optional on onReportClick and the null check in unbind.
        view = source.findViewById(R.id.menu_report);
        reportView = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onReportClick(p0);
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.menu_jump, "method 'onJumpClick'");
        jumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostBaseActivity.MenuWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuFavor = null;
        target.menuShare = null;
        target.menuShareDiv = null;

        favorView.setOnClickListener(null);
        favorView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        if (reportView != null) {
            reportView.setOnClickListener(null);
            reportView = null;
        }
        jumpView.setOnClickListener(null);
        jumpView = null;
    }
}
