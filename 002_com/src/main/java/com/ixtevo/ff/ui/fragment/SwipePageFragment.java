/*
 * Abstract base for swipe-paged lists. Subclasses give a layout that must contain swipe_container.
 * onCreateView inflates that layout, binds the views, and registers this fragment as the
 * container's page data source.
 */
package com.ixtevo.ff.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public abstract class SwipePageFragment extends BaseFragment implements SwipePageRefresh.PageDataSource {
    final String tag = SwipePageFragment.class.getSimpleName();

    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before setImp, since swipe_container is null until it is bound.
        ButterKnife.bind(this, view);

        swipe_container.setImp(this);
        return view;
    }
}
