/*
 * Sports tab that shows a list fed by the sports endpoint, with a floating header and an app bar
 * whose alpha follows scrolling. On view creation it shows the last cached response from
 * IndexStorage, then fetches fresh data. A response with status 0 replaces the cache and the
 * adapter data, and while the guide flag is unset it also schedules a guide overlay built from
 * snapshots of the header's four tiles. Login, logout, join and dismiss events reload at once when
 * visible, or set pendingRefresh so onHiddenChanged reloads later. Each tile click records an
 * event through EventLogModule before opening its screen.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.SportsBeans;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.main.fragment.SportsAdapter;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.storage.IndexStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.CompetitionListActivity;
import com.ixtevo.ff.ui.FragmentActivity;
import com.ixtevo.ff.ui.GambleListActivity;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.google.gson.Gson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SportsFragment extends MainFragment {

    /**
     * PublicStorage flag read with a default of 0. A value of 0 means the guide has not been
     * shown, and the guide runnable writes 1.
     */
    private static final String SP_KEY_SPORTS_GUIDE = "sports_guide";

    /**
     * IndexStorage key holding the last successful response as Gson JSON. setupList reads it so
     * the list can render before the network call returns.
     */
    private static final String CACHE_KEY_SPORTS_INFO = "sports_info";
    private static final String TAG = "SportsFragment";

    @BindView(R.id.appbar)
    View appbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_sports_header)
    View layoutSportsHeader;

    private Gson gson = new Gson();
    private SportsBeans.Response sportsResponse;
    private SportsAdapter adapter;
    /**
     * Created in onViewCreated and used only to post the guide runnable with a delay.
     */
    protected Handler handler;
    /**
     * Set by refreshWhenVisible while hidden and cleared once onHiddenChanged has run the deferred
     * reload.
     */
    private boolean pendingRefresh = false;
    /**
     * Builds and shows the guide overlay. It returns early when MainActivity is missing or shows
     * another fragment, when the view is gone, or when no view with the stub id is found.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            final MainActivity act = (MainActivity) getActivity();
            // The post is delayed, so the user may have switched tabs by the time it runs; the
            // guide appears only while this fragment is current.
            if (act == null || act.getCurrentFragment() != SportsFragment.this) {
                // im not current fragment
                return;
            }
            View view = getView();
            if (view == null) {
                return;
            }
            ViewStub vsGuide = (ViewStub) view.findViewById(R.id.vs_guide);
            if (vsGuide == null) {
                return;
            }
            // Showing the guide also shows the activity's cover. The confirm button and each of
            // the four tiles hide both guideRoot and the cover again.
            vsGuide.inflate();
            act.setGuideCoverVisibility(View.VISIBLE);
            final View guideRoot = view.findViewById(R.id.guide_root);
            ImageButton ibKnow = (ImageButton) guideRoot.findViewById(R.id.ib_kown);
            final ImageView vGuide1 = (ImageView) guideRoot.findViewById(R.id.guide_item1);
            final ImageView vGuide2 = (ImageView) guideRoot.findViewById(R.id.guide_item2);
            final ImageView vGuide3 = (ImageView) guideRoot.findViewById(R.id.guide_item3);
            final ImageView vGuide4 = (ImageView) guideRoot.findViewById(R.id.guide_item4);

            ibKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRoot.setVisibility(View.INVISIBLE);
                    act.setGuideCoverVisibility(View.INVISIBLE);
                }
            });

            // Each snapshot tile hides the guide and then calls the real tile's handler, so the
            // tap is also logged and navigates.
            vGuide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRoot.setVisibility(View.INVISIBLE);
                    act.setGuideCoverVisibility(View.INVISIBLE);
                    onClickFight(v);
                }
            });
            vGuide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRoot.setVisibility(View.INVISIBLE);
                    act.setGuideCoverVisibility(View.INVISIBLE);
                    onClickCompetition(v);
                }
            });
            vGuide3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRoot.setVisibility(View.INVISIBLE);
                    act.setGuideCoverVisibility(View.INVISIBLE);
                    onClickNetbar(v);
                }
            });
            vGuide4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRoot.setVisibility(View.INVISIBLE);
                    act.setGuideCoverVisibility(View.INVISIBLE);
                    onClickBet(v);
                }
            });

            // Aligns the overlay with the list. The top margin of view_align becomes the screen y
            // of the item at position 1 minus guideRoot's screen y. For example, an item at 500
            // and guideRoot at 80 give a margin of 420. If that item is not laid out, loc stays
            // {0,0} and the margin is minus guideRoot's y.
            recyclerView.scrollToPosition(0);
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            View firstView = lm.findViewByPosition(1);
            int[] loc = new int[2];
            if (firstView != null) {
                firstView.getLocationOnScreen(loc);
            }

            int[] cloc = new int[2];
            guideRoot.getLocationOnScreen(cloc);
            int top = loc[1] - cloc[1];

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guideRoot.findViewById(R.id.view_align).getLayoutParams();
            lp.setMargins(0, top, 0, 0);

            // The four ImageViews get bitmaps captured from the header's real tiles, so the
            // overlay looks like the header it covers.
            Bitmap vGuide1B = UiUtils.captureView(layoutSportsHeader.findViewById(R.id.layout_fight));
            vGuide1.setImageBitmap(vGuide1B);
            Bitmap vGuide2B = UiUtils.captureView(layoutSportsHeader.findViewById(R.id.layout_competition));
            vGuide2.setImageBitmap(vGuide2B);
            Bitmap vGuide3B = UiUtils.captureView(layoutSportsHeader.findViewById(R.id.layout_netbar));
            vGuide3.setImageBitmap(vGuide3B);
            Bitmap vGuide4B = UiUtils.captureView(layoutSportsHeader.findViewById(R.id.layout_bet));
            vGuide4.setImageBitmap(vGuide4B);

            // Written last, so any early return above leaves the flag at 0 and the guide is
            // scheduled again after the next successful load.
            PublicStorage.putInteger(SP_KEY_SPORTS_GUIDE, 1);
        }
    };


    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        setHomeUpEnabled(false);
    }

    @Override
    public boolean handleBackPressed() {
        if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(getString(R.string.sports_title));
        handler = new Handler();
        // The app bar starts transparent, and updateHeaderPosition then sets its real alpha from
        // the current layout.
        appbar.setAlpha(0);
        bindListeners();
        setupList();
        // setupList must run first, because updateHeaderPosition casts the list's layout manager
        // to LinearLayoutManager and queries it.
        updateHeaderPosition();

        loadSports();
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSports();
            }
        });

        // The header margin and app bar alpha are recomputed on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateHeaderPosition();
            }
        });
    }

    @SuppressWarnings("unused")
    @EventLog(btnName = "网吧详情", btnLocation = "潮竞技")
    @OnClick(R.id.layout_netbar)
    public void onClickNetbar(View view) {
        // Records the click with its static join point before navigating; the other three tile
        // handlers follow the same pattern.
        EventLogModule.getInstance().logEvent(Factory.makeJP(netbarClickSig, this, this, view));

        Intent intent = FragmentActivity.newIntent(getActivity(), FragmentActivity.TYPE_NETBAR);
        getActivity().startActivity(intent);
    }

    @SuppressWarnings("unused")
    @EventLog(btnName = "约战详情", btnLocation = "潮竞技")
    @OnClick(R.id.layout_fight)
    public void onClickFight(View view) {
        EventLogModule.getInstance().logEvent(Factory.makeJP(fightClickSig, this, this, view));

        Intent intent = FragmentActivity.newIntent(getActivity(), FragmentActivity.TYPE_FIGHT);
        getActivity().startActivity(intent);
    }

    @SuppressWarnings("unused")
    @EventLog(btnName = "赛事活动", btnLocation = "潮竞技")
    @OnClick(R.id.layout_competition)
    public void onClickCompetition(View view) {
        EventLogModule.getInstance().logEvent(Factory.makeJP(competitionClickSig, this, this, view));

        Intent it = new Intent(getContext(), CompetitionListActivity.class);
        getContext().startActivity(it);
    }

    @SuppressWarnings("unused")
    @EventLog(btnName = "竞猜", btnLocation = "潮竞技")
    @OnClick(R.id.layout_bet)
    public void onClickBet(View view) {
        EventLogModule.getInstance().logEvent(Factory.makeJP(betClickSig, this, this, view));

        Intent it = new Intent(getContext(), GambleListActivity.class);
        getContext().startActivity(it);
    }

    /**
     * Keeps layoutSportsHeader just above the list item at position 1 and fades the app bar as
     * that item moves. top is the gap in window coordinates between that item's top and the app
     * bar's bottom. If the item is not laid out or top is negative, the margin is 0 and the bar is
     * opaque. Otherwise alpha is 1 - top/max, where max is the first attached child's height minus
     * the bar height. Example: child 600, bar 100, top 250 gives max 500 and alpha 0.5.
     */
    private void updateHeaderPosition() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutSportsHeader.getLayoutParams();

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstView = lm.findViewByPosition(1);
        if (firstView == null) {
            appbar.setAlpha(1);
            lp.setMargins(0, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            appbar.getLocationInWindow(loc);
            int appbarTop = loc[1];
            firstView.getLocationInWindow(loc);
            int firstTop = loc[1];

            int top = firstTop - appbarTop - appbar.getMeasuredHeight();
            if (top >= 0) {
                lp.setMargins(0, top, 0, 0);
                View child1 = lm.getChildAt(0);

                int max = child1.getMeasuredHeight() - appbar.getMeasuredHeight();
                // When top is 0 or max is not positive the division is skipped and the bar stays
                // opaque.
                if (top > 0 && max > 0) {
                    float alpha = 1f - (float) ((top * 1.0) / max);
                    appbar.setAlpha(alpha);
                } else {
                    appbar.setAlpha(1);
                }
            } else {
                lp.setMargins(0, 0, 0, 0);
                appbar.setAlpha(1);
            }
        }
        layoutSportsHeader.setLayoutParams(lp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to shown matters: a reload deferred while hidden runs here once, and
        // then the flag is cleared.
        if (!hidden && pendingRefresh) {
            swipeRefreshLayout.setRefreshing(true);
            loadSports();
            pendingRefresh = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sports_toolbar, container, false);
    }

    private void setupList() {
        // Cached JSON lets the list render before the network replies. With no cache, the adapter
        // receives a null sportsResponse.
        String info = IndexStorage.get(CACHE_KEY_SPORTS_INFO);
        if (!TextUtils.isEmpty(info)) {
            sportsResponse = gson.fromJson(info, SportsBeans.Response.class);
        }

        adapter = new SportsAdapter(getActivity());
        adapter.updateData(sportsResponse);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Results are observed on the main thread and the subscription ends at fragment DESTROY. Only
     * status 0 updates the cache, the adapter and the guide check, but both success and error stop
     * the refresh spinner.
     */
    private void loadSports() {
        Consumer observer = new Consumer<SportsBeans.Response>() {
            @Override
            public void accept(SportsBeans.Response resp) throws Exception {
                Logger.debug(TAG, "onNext");
                if (resp.getStatus() == 0) {
                    String json = gson.toJson(resp);
                    IndexStorage.put(CACHE_KEY_SPORTS_INFO, json);
                    adapter.updateData(resp);
                    adapter.notifyDataSetChanged();

                    // The guide is posted with a 300 ms delay only while the flag is still 0; the
                    // runnable rechecks that this fragment is current.
                    int exists = PublicStorage.getIntegerOrDefault(SP_KEY_SPORTS_GUIDE,
                            Integer.valueOf(0));
                    if (exists == 0) {
                        //start guide
                        handler.postDelayed(guideRunnable, 300);
                    }

                    // Recomputed because the refreshed data may have moved the item at position 1.
                    updateHeaderPosition();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        Consumer ehandler = new Consumer() {
            @Override
            public void accept(Object e) throws Exception {
                Logger.debug(TAG, "onError");
                swipeRefreshLayout.setRefreshing(false);
            }
        };


        WebParamsBuilder webBuilder = new WebParamsBuilder();
        WebHelper.getSportsList(webBuilder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer, ehandler);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching this fragment once its views are
        // being torn down.
        EventBus.getDefault().unregister(SportsFragment.this);
        super.onDestroyView();
    }

    /**
     * All four subscriptions run on the main thread and funnel into refreshWhenVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LoginEvent e) {
        refreshWhenVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LogoutEvent e) {
        refreshWhenVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinFightBeans.Response resp) {
        refreshWhenVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissFightBeans.Response resp) {
        refreshWhenVisible();
    }

    /**
     * If visible, it shows the spinner and reloads now. If hidden, it only sets pendingRefresh, so
     * several events while hidden lead to a single reload.
     */
    private void refreshWhenVisible() {
        if (isVisible()) {
            swipeRefreshLayout.setRefreshing(true);
            loadSports();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Static join-point descriptors for the four tile handlers. The static initializer fills them
     * once, and each handler passes its own one to Factory.makeJP.
     */
    private static JoinPoint.StaticPart competitionClickSig;
    private static JoinPoint.StaticPart fightClickSig;
    private static JoinPoint.StaticPart netbarClickSig;
    private static JoinPoint.StaticPart betClickSig;

    private static void initJoinPoints() {
        // Each entry names the handler, its declaring class and its View parameter, under the
        // method-execution kind.
        Factory factory = new Factory("SportsFragment.java", SportsFragment.class);
        competitionClickSig = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickCompetition",
                        "com.ixtevo.ff.ui.fragment.SportsFragment", "android.view.View", "view", "", "void"), 124);
        fightClickSig = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickFight",
                        "com.ixtevo.ff.ui.fragment.SportsFragment", "android.view.View", "view", "", "void"), 131);
        netbarClickSig = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickNetbar",
                        "com.ixtevo.ff.ui.fragment.SportsFragment", "android.view.View", "view", "", "void"), 138);
        betClickSig = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickBet",
                        "com.ixtevo.ff.ui.fragment.SportsFragment", "android.view.View", "view", "", "void"), 145);
    }

    static {
        // Runs when the class loads, so every descriptor exists before any click handler can use
        // it.
        initJoinPoints();
    }
}
