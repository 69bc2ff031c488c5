/*
 * Swipe-to-refresh list that loads video lists page by page. Both constructors install a
 * RefreshSubscriber as the page-result callback. loadData then asks the page loader for the page
 * after currentPage, delivers the result on the main thread, and uses the loading flag to block
 * overlapping requests. The helpers treat missing paged data as zero rows.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 视频列表下拉刷新
 * <p/>
 * 视频列表分页
 */
public class VideoListSwipePageRefresh extends SwipePageRefresh {


    public VideoListSwipePageRefresh(Context context) {
        super(context);
        initSubscriber();
    }

    public VideoListSwipePageRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSubscriber();
    }

    private int getTotalCount(ResponseBeans.PagedData data) {
        // Null data counts as a total of 0.
        return data != null ? data.getTotal() : 0;
    }

    final List getRows(ResponseBeans.PagedData data) {
        if (data != null && data.getRows() != null) {
            return data.getRows();
        }
        // When there are no rows, an empty list is returned instead of null, so callers can
        // iterate without a check.
        return new ArrayList<>();
    }

    private void initSubscriber() {
        nextAction = new RefreshSubscriber(this);
    }

    @Override
    public void loadData() {
        // loading is set before the request starts, so a second call made before it is cleared
        // does nothing.
        if (!loading) {
            loading = true;
            adapter.notifyDataSetChanged();
            // The next page is currentPage + 1; with currentPage 0, page 1 is requested. Results
            // are observed on the main thread so the callbacks can touch views.
            subscription = pageLoader.loadPage(currentPage + 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nextAction, errorAction, completedAction);
        }
    }
}
