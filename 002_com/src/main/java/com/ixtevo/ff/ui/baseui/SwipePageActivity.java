/*
 * Base activity for screens built around a SwipePageRefresh. A subclass supplies its layout
 * through getLayoutId, and onCreate sets that layout as the content view. The layout needs a
 * swipe_container view for the field to be bound.
 */
package com.ixtevo.ff.ui.baseui;

import android.os.Bundle;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity2;

public abstract class SwipePageActivity extends BaseActivity2 implements PageDataSource {
    final String tag = SwipePageActivity.class.getSimpleName();

    @Bind(R.id.swipe_container)
    public SwipePageRefresh swipeContainer;


    protected abstract int getLayoutId();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
    }
}
