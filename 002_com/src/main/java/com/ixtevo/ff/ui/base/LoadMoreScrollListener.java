/*
 * Calls the subclass's onLoadMore when a scrolled linear list nears its end. On each scroll it
 * compares the visible row count and the first visible position with the total. It fires only
 * while the given LoadStatus reports no load running and more data available.
 */
package com.ixtevo.ff.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    private final LoadStatus loadMoreCallback;

    private boolean isAtBottom;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager, LoadStatus callback) {
        this.layoutManager = layoutManager;
        loadMoreCallback = callback;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Example: with 20 items, 5 visible and the first visible at 14, 15 <= 15, so the list
        // counts as at the bottom while item 19 is still off screen. The check runs on every
        // scroll callback, so isLoading is what keeps onLoadMore from repeating.
        isAtBottom = (totalItemCount - visibleItemCount) <= (firstVisibleItem + 1);

        if (!loadMoreCallback.isLoading()
                && loadMoreCallback.hasMore()
                && isAtBottom) {
            onLoadMore();
        }
    }

}
