/*
 * Pages video lists into the adapter, with the first page also saved to and restored from local
 * storage. loadNextPage requests the next server page and, for the first page, writes the raw
 * response to IndexStorage under the cache key before the result moves to the main thread.
 * successObserver pulls paged data from either response type, shows the rows and advances the page
 * counter; loadCache rebuilds the first page from the stored JSON. The inherited loading flag
 * stops a second request from starting while one runs.
 */
package com.ixtevo.ff.ui;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.AssistMainListBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.VideoListBeans;
import com.ixtevo.ff.storage.IndexStorage;
import com.ixtevo.ff.ui.baseui.SwipePageRefreshHelper;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class VideoListHelper extends SwipePageRefreshHelper {

    protected Consumer<ResponseBeans.BaseResponse> cacheResponseHandler = new Consumer<ResponseBeans.BaseResponse>() {
        @Override
        public void accept(ResponseBeans.BaseResponse resp) {
            // Only first-page successes are cached; page is still 0 here because successObserver
            // increments it later, after the main-thread hop.
            if (page == 0 && resp.getStatus() == 0) {
                if (resp instanceof VideoListBeans.VideoMainResponse) {
                    cacheVideoList((VideoListBeans.VideoMainResponse) resp);
                }
            }
        }
    };

    public VideoListHelper() {
        super();
        // Runs after super(), so this successObserver replaces any the base constructor assigned.
        initResponseHandler();
    }

    private int pagedTotal(ResponseBeans.PagedData pagedData) {
        return pagedData != null ? pagedData.getTotal() : 0;
    }

    private void cacheVideoList(VideoListBeans.VideoMainResponse response) {
        String storageKey = getCacheKey();
        if (!TextUtils.isEmpty(storageKey)) {
            IndexStorage.put(storageKey, gson.toJson(response));
        }
    }

    private List pagedRows(ResponseBeans.PagedData pagedData) {
        // Missing data or missing rows become an empty list, so showItems never receives null.
        return pagedData != null && pagedData.getRows() != null ? pagedData.getRows() : new ArrayList();
    }

    private void initResponseHandler() {
        successObserver = new Consumer<ResponseBeans.BaseResponse>() {
            @Override
            public void accept(ResponseBeans.BaseResponse resp) {
                // A status of 0 means success; any other status sets failed and shows the
                // error without moving to the next page.
                if (resp.getStatus() == 0) {
                    failed = false;
                    ResponseBeans.PagedData pagedData = null;
                    if (resp instanceof VideoListBeans.VideoMainResponse) {
                        pagedData = ((VideoListBeans.VideoMainResponse) resp).getData().getVideoList();
                    } else if (resp instanceof VideoListBeans.VideoListResponse) {
                        pagedData = ((VideoListBeans.VideoListResponse) resp).getData();
                    }

                    totalCount = pagedTotal(pagedData);
                    // Post-increment: a first load requests server page 1, shows its rows at index
                    // 0 and leaves page at 1, so the next call asks for page 2.
                    showItems(page++, pagedRows(pagedData));
                    updateEmptyTip(totalCount);
                } else {
                    failed = true;
                    showError(resp);
                }

                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    @Override
    public void loadNextPage() {
        // A call while a load runs is dropped; the success handler clears loading again.
        if (loading) return;
        loading = true;
        adapter.notifyDataSetChanged();

        // Server pages count from 1, the local counter from 0; only the first page attaches the
        // cache write, which runs via doOnSuccess before observeOn.
        if (page == 0) {
            // cache on refresh
            request = source.loadPage(page + 1)
                    .doOnSuccess(cacheResponseHandler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successObserver, errorObserver);
        } else {
            request = source.loadPage(page + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successObserver, errorObserver);
        }
    }

    @Override
    protected void loadCache() {
        String storageKey = getCacheKey();
        // Named gson but holds the response TypeToken, shadowing the field; hence the
        // class-qualified SwipePageRefreshHelper.gson below.
        TypeToken gson = source.getResponseType();

        if (!TextUtils.isEmpty(storageKey) && gson != null) {
            String json = IndexStorage.get(storageKey);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Any parse error, cast failure or null data is caught below and only printed,
                    // leaving the list as it was.
                    VideoListBeans.VideoMainResponse response = (VideoListBeans.VideoMainResponse) SwipePageRefreshHelper.gson.getAdapter(gson).fromJson(json);
                    AssistMainListBeans.VideoList videoList = response.getData().getVideoList();
                    if (videoList != null) {
                        totalCount = pagedTotal(videoList);
                        showItems(0, pagedRows(videoList));
                        updateEmptyTip(totalCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
