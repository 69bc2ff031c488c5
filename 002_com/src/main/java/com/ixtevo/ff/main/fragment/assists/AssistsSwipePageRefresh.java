/*
 * Adapts the paging refresh view to the assists list. It installs its own page and scroll
 * listeners and restores a cached AssistMainListBeans.Response into the adapter. While scrolling,
 * it keeps telling the adapter where the first row sits. The cache is read with the storage key
 * and response type from the data source, which AssistsFragment supplies.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.ff.data.api.model.AssistMainListBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.storage.Storage2;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AssistsSwipePageRefresh extends SwipePageRefresh {

    public AssistsSwipePageRefresh(Context context) {
        super(context);
        // Each constructor replaces the inherited listeners after the superclass constructor has
        // run.
        initListeners();
    }

    public AssistsSwipePageRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private int getTotalCount(ResponseBeans.PagedData _pagedData) {
        return _pagedData != null ? _pagedData.getTotal() : 0;
    }

    private void saveCache(AssistMainListBeans.Response _context) {
        String key = getStorageKey();
        if (!TextUtils.isEmpty(key)) {
            Storage2.putString(key, gson.toJson(_context));
        }
    }

    /**
     * Never returns null: missing paged data or missing rows yield a new empty list.
     */
    final List getRows2(ResponseBeans.PagedData _pagedData) {
        List data;
        if (_pagedData != null && _pagedData.getRows() != null) {
            data = _pagedData.getRows();
        } else {
            data = new ArrayList();
        }
        return data;
    }

    private void initListeners() {
        pageListener = new PageListener(this);
        pageScrollListener = new PageScrollListener(this);
    }

    @Override
    protected void loadCache() {

        String key = getStorageKey();
        TypeToken type = dataSource.getResponseType();
        if (!TextUtils.isEmpty(key) && type != null) {
            String data = Storage2.getString(key);
            if (!TextUtils.isEmpty(data)) {
                try {
                    AssistMainListBeans.Response _context = (AssistMainListBeans.Response) gson.getAdapter(type).fromJson(data);
                    if (_context != null) {
                        AssistMainListBeans.TextList _textList = _context.getData().getTextList();
                        ((AssistsAdapter) adapter).setVideoList(_context.getData().getVideoList().getRows());
                        total = getTotalCount(_textList);
                        addItems(0, getRows2(_textList));
                        setTotal(total);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Position 0 carries the video. findViewByPosition returns null once that row scrolls off
        // screen, so the adapter keeps the last top value.
        View topItem = layoutManager.findViewByPosition(0);
        if (topItem != null) {
            final int top = topItem.getTop();
            ((AssistsAdapter) adapter).setVideoTop(top);
        }
    }
}
