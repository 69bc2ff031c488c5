/*
 * Drives a paged list inside a swipe-to-refresh layout. init binds the views, installs the adapter
 * and scroll listener, shows any cached first page and requests the first page. Every request goes
 * through loadNextPage, which asks for page + 1. The success consumer replaces the items for the
 * first page and appends later pages, while the error consumer marks the list failed. The adapter
 * (through LoadStatus) and the scroll listener (through PagingState) read the loading, failed and
 * totalCount state to show progress or trigger more loads.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.ui.base.LoadMoreScrollListener;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.base.LoadStatus;
import com.ixtevo.ff.ui.base.PagingState;
import com.ixtevo.ff.storage.IndexStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevo.ff.util.NetworkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SwipePageRefreshHelper implements
        View.OnAttachStateChangeListener, PagingState, LoadStatus {

    protected static final Gson gson = new Gson();

    final String tag = SwipePageRefreshHelper.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    protected PageLoaderAdapter adapter;
    protected LoadMoreScrollListener endlessScrollListener;

    /**
     * Number of pages already shown. loadNextPage asks the source for page + 1, so the first
     * request is for page 1, and each successful response bumps this counter.
     */
    protected int page;
    protected int totalCount;
    /**
     * True while a request is outstanding, which blocks overlapping loads; it stays true when a
     * detach disposes the request.
     */
    protected boolean loading;
    /**
     * Set by an error or a non-zero status and cleared by the next successful response; while set,
     * scroll-triggered loads are suppressed.
     */
    protected boolean failed;

    protected Disposable request;

    protected SwipePageRefresh.PageDataSource source;
    private Context context;

    private Handler handler;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Must run after source and context are set, because it takes the adapter from the source. The
     * adapter's load-more callback and the scroll listener both lead to loadNextPage, the latter
     * through the handler.
     */
    private void setup(View rootView) {
        rootView.addOnAttachStateChangeListener(this);
        ButterKnife.bind(this, rootView);

        handler = new Handler();

        if (recyclerView != null) {
            //Layout Manger
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            //adapter
            adapter = source.getAdapter();
            adapter.setLoadStatus(this);
            adapter.setRecyclerView(recyclerView);
            adapter.setLoadMoreListener(new PageLoaderAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!loading) {
                        loadNextPage();
                    }
                }
            });
            endlessScrollListener = new LoadMoreScrollListener(layoutManager, this) {
                @Override
                public void onLoadMore() {
                    // Posting defers the load until the current scroll callback returns;
                    // loadMoreTask then re-checks loading and failed.
                    handler.post(loadMoreTask);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    dispatchScrolled(recyclerView, dx, dy);
                }
            };
            recyclerView.addOnScrollListener(endlessScrollListener);
            recyclerView.setAdapter(adapter);

            tvTip.setText(R.string.wait_please);
            tvTip.setVisibility(View.VISIBLE);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void saveCache(ResponseBeans.PagedResponse response) {
        String cacheKey = getCacheKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            IndexStorage.put(cacheKey, gson.toJson(response));
        }
    }

    private int extractTotal(ResponseBeans.PagedResponse response) {
        return response != null && response.getData() != null ? response.getData().getTotal() : 0;
    }

    private List extractRows(ResponseBeans.PagedResponse response) {
        return response != null && response.getData() != null && response.getData().getRows() != null ?
                response.getData().getRows() : new ArrayList();
    }

    private void resetPage() {
        page = 0;
    }

    protected Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (!loading && !failed) {
                loadNextPage();
            }
        }
    };


    public void loadNextPage() {
        if (!loading) {
            loading = true;
            // Rebinds the last row after loading is set, so whatever that row draws from isLoading
            // is current.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            // cacheObserver runs before observeOn, on the thread the Single emits on, so it sees
            // page before the success consumer increments it.
            request = source.loadPage(page + 1)
                    .doOnSuccess(cacheObserver)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successObserver, errorObserver);
        }
    }

    public void updateEmptyTip(int totalCount) {
        // Both conditions are needed: a total of 0 while cached rows are still on screen keeps the
        // tip hidden.
        if (totalCount == 0 && adapter.getDataCount() == 0) {
            String emptyText = source.getEmptyText();
            if (TextUtils.isEmpty(emptyText)) {
                emptyText = context.getString(R.string.empty_result);
            }
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(emptyText);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    protected void showItems(int page, List items) {
        // Page 0 replaces whatever is shown, including rows restored from the cache; later pages
        // append.
        if (page == 0) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    protected void dispatchScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

    protected void showError(ResponseBeans.BaseResponse response) {
        // The tip is shown only over an empty list; when rows exist they stay visible and the tip
        // is hidden. Text precedence is the generic retry text, then the offline text, then
        // whatever ResponseBeans.error returns for a non-null response.
        if (adapter.getDataCount() == 0) {
            String errorText = context.getString(R.string.load_error_retry);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                errorText = context.getString(R.string.tip_check_network_first);
            }

            if (response != null) {
                errorText = ResponseBeans.error(response, errorText);
            }

            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(errorText);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    protected Consumer successObserver = new Consumer<ResponseBeans.PagedResponse>() {
        @Override
        public void accept(ResponseBeans.PagedResponse catPagedResponse) {
            // Status 0 marks success. Example: after the cache is shown, page is 0, so the first
            // response calls showItems(0, rows), replacing the cached rows, and page becomes 1;
            // the next response is appended and page becomes 2.
            if (catPagedResponse.getStatus() == 0) {
                failed = false;
                totalCount = extractTotal(catPagedResponse);
                showItems(page++, extractRows(catPagedResponse));
                updateEmptyTip(totalCount);
            } else {
                failed = true;
                showError(catPagedResponse);
            }
            loading = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    protected Consumer cacheObserver = new Consumer<ResponseBeans.PagedResponse>() {

        @Override
        public void accept(ResponseBeans.PagedResponse catPagedResponse) {
            // Only a successful first page is cached, so loadCache restores exactly one page.
            if (page == 0 && catPagedResponse.getStatus() == 0) {
                saveCache(catPagedResponse);
            }
        }
    };

    protected Consumer errorObserver = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            failed = true;
            loading = false;
            swipeRefreshLayout.setRefreshing(false);
            // Rebinds all rows so anything reading isError shows the failure. Unlike the tip, the
            // toast appears even when rows are shown.
            adapter.notifyDataSetChanged();
            showError(null);
            int strId = R.string.load_error;
            if (!NetworkUtils.isNetworkAvailable(context)) {
                strId = R.string.tip_check_network_first;
            }
            Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Call once, after the layout holding the bound ids is inflated under rootView. Cached rows
     * are shown before the network request starts.
     */
    public void init(SwipePageRefresh.PageDataSource source, View rootView) {
        this.source = source;

        context = rootView.getContext();
        setup(rootView);
        resetPage();

        loadCache();
        loadNextPage();
    }

    protected void loadCache() {
        String cacheKey = getCacheKey();
        TypeToken responseType = source.getResponseType();

        // Both a cache key and a response type are needed to parse the stored JSON. A parse
        // exception is printed and the list stays empty, waiting for the network.
        if (!TextUtils.isEmpty(cacheKey) && responseType != null) {
            String cache = IndexStorage.get(cacheKey);
            if (!TextUtils.isEmpty(cache)) {
                try {
                    ResponseBeans.PagedResponse response =
                            (ResponseBeans.PagedResponse) gson.getAdapter(responseType).fromJson(cache);
                    if (response != null) {
                        totalCount = extractTotal(response);
                        // Leaves page at 0, so the first network page replaces these rows.
                        showItems(0, extractRows(response));
                        updateEmptyTip(totalCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected String getCacheKey() {
        return source.getCacheKey();
    }

    public PageLoaderAdapter getAdapter() {
        return adapter;
    }

    /**
     * Disposes any in-flight request and clears loading so loadNextPage is not blocked by it;
     * resetting page makes the next response replace the list.
     */
    public void refresh() {
        if (request != null) {
            request.dispose();
        }

        resetPage();
        swipeRefreshLayout.setRefreshing(true);
        tvTip.setText(R.string.wait_please);

        loading = false;
        loadNextPage();
    }

    public void hideTip() {
        tvTip.setVisibility(View.GONE);
    }

    @OnClick (R.id.tv_tip)
    void onTipClick() {
        if (!loading) {
            refresh();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A request disposed at detach left loading set; ask for the same page again.
        if (loading && request == null) {
            loading = false;
            loadNextPage();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Nulling request lets onViewAttachedToWindow tell a disposed request from a completed
        // one, whose reference is kept.
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    @Override
    public boolean isLoadingMore() {
        return loading;
    }

    @Override
    public boolean hasMoreData() {
        // Example: totalCount 45 with 40 rows shown gives true; with all 45 shown, or a total of
        // 0, it gives false.
        return totalCount > adapter.getDataCount();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** A failed load stops scroll-triggered loads until a refresh or a successful load. */
    @Override
    public boolean hasMore() {
        return !failed && hasMoreData();
    }

    @Override
    public boolean isError() {
        return failed;
    }
}
