/*
 * Wraps SwipePageRefreshHelper in a FrameLayout. setImp inflates the swipe-refresh layout into
 * this view and hands the data source to the helper, which binds the views and starts loading.
 * Every other method forwards to the helper, so setImp has to be called first.
 */
package com.ixtevo.ff.ui.baseui;

import io.reactivex.Single;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.google.gson.reflect.TypeToken;

public class SwipePageRefresh extends FrameLayout {

    /**
     * Supplies pages as Single results, along with the adapter, the empty-list text, the cache key
     * and the Gson type used to parse cached responses.
     */
    public interface PageDataSource {
        Single loadPage(int page);

        PageLoaderAdapter getAdapter();

        String getEmptyText();

        String getCacheKey();

        TypeToken getResponseType();
    }

    private SwipePageRefreshHelper helper = new SwipePageRefreshHelper();

    public SwipePageRefresh(Context context) {
        super(context);
    }

    public SwipePageRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PageLoaderAdapter getAdapter() {
        return helper.getAdapter();
    }

    public void updateTip(int totalCount) {
        helper.updateEmptyTip(totalCount);
    }

    public void refresh() {
        helper.refresh();
    }

    public void hideTip() {
        helper.hideTip();
    }

    public RecyclerView getRecyclerView() {
        return helper.recyclerView;
    }

    public void setImp(PageDataSource source) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_page_refresh, this, true);
        helper.init(source, this);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager){
        helper.setLayoutManager(manager);
    }
}
