/*
 * Gives screens a swipe-refresh page list. It sets a layout that must hold the swipe_container
 * view and answers the container's PageDataSource calls by forwarding them to hooks that
 * subclasses override. Each hook returns null here, so a subclass that leaves one alone hands null
 * to the container.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

public abstract class SwipePageActivity extends BaseActivity2 implements SwipePageRefresh.PageDataSource {

    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipeContainer;

    final String tag = SwipePageActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * A subclass may supply another layout, but that layout still needs a view with id
     * swipe_container, because the binding requires it.
     */
    protected int getLayoutId() {
        return R.layout.activity_swipe_list;
    }

    public TypeToken getTypeToken() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    /**
     * The container asks for the adapter, the response type and the pages under these names;
     * subclasses answer through getAdapter or createAdapter, getTypeToken, and loadPage or requestPage.
     */
    public PageLoaderAdapter createAdapter() {
        return null;
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        return createAdapter();
    }

    @Override
    public TypeToken getResponseType() {
        return getTypeToken();
    }

    @Override
    public Single loadPage(int page) {
        return requestPage(page);
    }

    public Single requestPage(int page) {
        return null;
    }

    @Override
    public String getEmptyText() {
        return null;
    }
}
