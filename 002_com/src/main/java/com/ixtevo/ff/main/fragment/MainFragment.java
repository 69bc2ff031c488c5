/*
 * Base class for the main screen's tabs: it inflates the subclass layout, binds the optional
 * toolbar and title views and turns on the options menu. Subclasses supply getLayoutResId and
 * setupToolbar. setupToolbar runs on the first onResume and again each time the fragment is
 * unhidden, and an unhide also invalidates the toolbar.
 */
package com.ixtevo.ff.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseFragment;

public abstract class MainFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    protected TextView toolbarTitle;

    /**
     * True until the first onResume, which sets up the toolbar once; after that, only
     * onHiddenChanged repeats the setup.
     */
    private boolean needsFirstLoad = true;

    /**
     * 供派生类覆盖，无layout
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * 设置标题
     */
    protected void setToolbarTitle(CharSequence title) {
        // Both views may be null because the binder treats them as optional; the toolbar's own
        // title is blanked so that only toolbarTitle shows the text.
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * 供派生类覆盖，用以设置当前标签相关的toolbar内容
     */
    protected void setupToolbar() {

    }

    /**
     * toolbar刷新
     */
    protected void invalidateToolbar() {
        if (toolbar != null) {
            toolbar.invalidate();
        }
    }

    // view

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @Bind fields stay null until this runs, so subclasses must call super before they
        // use them.
        ButterKnife.bind(this, view);
        // Without this call, the subclasses' onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    // status

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment redoes the toolbar; hiding it changes nothing.
        if (!hidden) {
            setupToolbar();
            invalidateToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsFirstLoad) {
            needsFirstLoad = false;
            setupToolbar();
        }
    }
}
