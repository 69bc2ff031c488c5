/*
 * Shows the sports list. Cached JSON from Storage2 fills the adapter at once, then requestSports
 * fetches fresh data, which SportsResponseCallback handles. Session, update, dismiss-fight and
 * join-fight events all go to refreshIfVisible. That method refreshes now, or sets pendingRefresh
 * when the fragment is not user-visible. onHiddenChanged replays the deferred refresh once the
 * fragment is shown again.
 */
package com.ixtevo.ff.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.SportsBeans;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionEvent;
import com.ixtevo.ff.storage.Storage2;
import com.ixtevo.ff.ui.baseui.SportsHeaderNavLayout;
import com.google.gson.Gson;

public class SportsFragment extends MainFragment {

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout_sports_header)
    SportsHeaderNavLayout layoutSportsHeader;

    /**
     * Last known sports data, passed to the adapter as is. If no cache was found, the adapter
     * receives null.
     */
    private SportsBeans.Response sportsInfo;
    SportsAdapter adapter;

    protected Handler handler;
    Gson gson = new Gson();
    private boolean pendingRefresh = false;

    Runnable refreshTask = new RefreshTask(this);

    /**
     * Swipe-to-refresh and scroll handling go to listener objects that hold this fragment.
     * onViewCreated calls this after binding, because both views must already exist.
     */
    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * Every event handler shares this path. The spinner is switched on before the request so the
     * refresh shows as in progress. When the fragment is not visible, only the flag is set and no
     * request is sent.
     */
    private void refreshIfVisible() {
        if (getUserVisibleHint()) {
            //可见才刷新
            swipeRefreshLayout.setRefreshing(true);
            requestSports();
        } else {
            //不可见置为pendingRefresh, 便于onHiddenChanged()可见时触发的刷新
            pendingRefresh = true;
        }
    }

    /**
     * If the "sports_info" cache is empty, sportsInfo keeps its current value, which is null the
     * first time the fragment builds its view. The adapter is then filled with that value.
     */
    private void initList() {
        String sportsInfoCache = Storage2.getString("sports_info");
        if (!TextUtils.isEmpty(sportsInfoCache)) {
            sportsInfo = gson.fromJson(sportsInfoCache, SportsBeans.Response.class);
        }
        adapter = new SportsAdapter(getActivity());
        adapter.updateData(sportsInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameters are built from a fresh WebParamsBuilder with no setters called. The response
     * goes to SportsResponseCallback, which holds this fragment.
     */
    final void requestSports() {
        ApiService.getSports(new WebParamsBuilder().build())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SportsResponseCallback(this));
    }

    @Override
    public boolean scrollToTop() {
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
        return true;
    }

    @Override
    protected void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sports_toolbar;
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * All four event types trigger the same visibility-aware refresh; the event contents are never
     * read.
     */
    public void onEventMainThread(SessionEvent event) {
        refreshIfVisible();
    }

    public void onEventMainThread(SessionBeans.UpdateBean bean) {
        refreshIfVisible();
    }

    public void onEventMainThread(DismissFightBeans.Response response) {
        refreshIfVisible();
    }

    public void onEventMainThread(JoinFightBeans.Response response) {
        refreshIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (pendingRefresh) {
                refreshIfVisible();
                pendingRefresh = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.sports_title));
        handler = new Handler();
        bindListeners();
        initList();
        requestSports();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }
}
