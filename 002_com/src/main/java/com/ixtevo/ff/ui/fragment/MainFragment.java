/*
 * Base for fragments that carry their own toolbar. After the view is created it binds the
 * annotated views and sizes a status-bar spacer. It installs the fragment's toolbar as the
 * activity's action bar on the first resume, and again each time the fragment is shown after being
 * hidden. Subclasses set titles and the up arrow through the helper methods.
 */
package com.ixtevo.ff.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public abstract class MainFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    /**
     * Package-visible; it is filled by a plain lookup, so it is null when the layout lacks it.
     */
    @BindView(R.id.status)
    View status;
    /**
     * Limits the onResume install to the first resume; later re-showing goes through
     * onHiddenChanged instead.
     */
    private boolean firstResume = true;

    /**
     * Below KitKat the height stays 0, which collapses the spacer; the view's parent must accept
     * LinearLayout params.
     */
    protected void applyStatusBarPadding(Activity activity, View v) {
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    protected void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            // Clears the toolbar's own title so that only the custom title view shows text.
            toolbar.setTitle("");
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    protected void setHomeUpEnabled(boolean homeUpEnabled) {
        // The host activity must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeUpEnabled);
            if (homeUpEnabled) {
                actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
            }
        }
    }

    protected void setToolbarTitleRes(int resId) {
        setToolbarTitle(getString(resId));
    }

    protected void setupActionBar() {
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown and hidden within one activity each install their own toolbar when they
        // become visible.
        if (!hidden) {
            setupActionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            setupActionBar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the status check, because status is set only by binding.
        ButterKnife.bind(this, view);
        if (status != null) {
            applyStatusBarPadding(getActivity(), status);
        }
    }
}
