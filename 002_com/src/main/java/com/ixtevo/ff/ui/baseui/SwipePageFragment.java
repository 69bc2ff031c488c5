/*
 * Base fragment for pages built around a SwipePageRefresh. onCreateView inflates the subclass's
 * layout, binds swipe_container and registers this fragment, as a PageDataSource, with it.
 */
package com.ixtevo.ff.ui.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseFragment;

public abstract class SwipePageFragment extends BaseFragment implements PageDataSource {
    final String tag = SwipePageFragment.class.getSimpleName();


    @Bind(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;


    protected abstract int getLayoutId();


    /**
     * Android re-creates fragments through a public no-argument constructor, so subclasses need
     * one too.
     */
    public SwipePageFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // This must come after bind, because swipe_container is null until then.
        swipe_container.setImp(this);
        return rootView;
    }
}
