/*
 * Shows the paged list of fights by giving a SwipePageRefresh this fragment as its PageDataSource,
 * so each page request is built from the filter fields gameIds, authorType and dateStatus.
 * FightFragment.FilterWindow writes those fields and then refreshes the list. The toolbar's new
 * and filter menu items lead to the login-checked creation path and to the filter pop-up.
 * Event-bus handlers for session, common, join and dismiss responses refresh the list at once when
 * it is visible, or set pendingRefresh so that onHiddenChanged refreshes it when the fragment is
 * shown again.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.aspect.LoginCheckAspect;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.session.Session;
import com.ixtevo.ff.session.SessionEvent;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.NewFightActivity;
import com.ixtevo.ff.ui.base.FightListAdapter;
import com.ixtevo.ff.ui.base.ItemClickListener;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.PageDataSource;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.content.res.Resources;
import android.widget.ProgressBar;
import butterknife.OnClick;
import com.ixtevo.ff.ui.baseui.BasePopupWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.FilterMode;
import com.ixtevo.ff.ui.baseui.Selectable;
import com.ixtevo.ff.ui.baseui.SelectableItem;
import java.util.LinkedList;

/**
 * 比赛列表
 */
public class FightFragment extends MainFragment implements ItemClickListener<FightInfoBean>, PageDataSource {
    /**
     * Set by FightFragment$$ViewBinder during MainFragment.onViewCreated, so it is null before
     * that point and is cleared again by the binder's unbind.
     */
    @Bind(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;

    /**
     * Created on first use by showFilterWindow and then kept, so the same pop-up instance is
     * reused every time it opens.
     */
    private FightFragment.FilterWindow filterWindow;
    /**
     * Filter state written by FilterWindow.onSubmit and read by loadPage; until a filter is
     * submitted, requests carry an empty list and empty strings.
     */
    List<Long> gameIds = new ArrayList<Long>();
    String authorType = "";
    String dateStatus = "";

    /**
     * 创建比赛会判断登录
     */
    public void onNewButtonClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        // Creation always goes through startNewFight together with LoginCheckAspect's instance, so
        // this method has no direct path to NewFightActivity.
        startNewFight(this, view, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onItemClick(FightInfoBean row) {
        // FightListAdapter gets this fragment as its listener in createAdapter, which is how row
        // taps arrive here.
        startActivity(FightInfoActivity.newIntent(getActivity(), row));
    }

    @Override
    protected void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The cast requires the host to be an AppCompatActivity, and the action bar can still be
        // null, so the back indicator is set only when one exists.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
        }
    }

    /**
     * 比赛筛选
     */
    public void onFilterClick(View view) {
        showFilterWindow(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_page;
    }

    protected void showFilterWindow(View view) {
        // Built only on the first call; every later call reuses the same window.
        if (filterWindow == null) {
            filterWindow = new FightFragment.FilterWindow(this);
        }
        // Prevents a second showAsDropDown while the pop-up is already open.
        if (!filterWindow.isShowing()) {
            filterWindow.showAsDropDown(view);
        }
    }

    @Override
    public rx.Observable<FightListBeans.Response> loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Example: page 2 with no filter submitted sends page=2, an empty game_id list and empty
        // author_type and date_status; after the second organizer entry is submitted, author_type
        // becomes user.
        builder.put("page", (Object) Integer.valueOf(page)).put("game_id", gameIds).put("author_type", (Object) authorType)
                .put("date_status", (Object) dateStatus);
        return ApiService.fetchFightList(builder.build());
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        // Passes this fragment as the ItemClickListener, which is how taps reach onItemClick.
        return new FightListAdapter(getActivity(), this);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_filter_result);
    }

    @Override
    public String getCacheKey() {
        // This key and getCacheTypeToken must describe the same cached type,
        // FightListBeans.Response.
        return "fight_list";
    }

    @Override
    public TypeToken getCacheTypeToken() {
        return TypeToken.get(FightListBeans.Response.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // These items exist only because MainFragment.onViewCreated enables the options menu;
        // menu_new and menu_filter are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_fight, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_new:
                onNewButtonClick(toolbar);
                break;
            case R.id.menu_filter:
                // The toolbar serves as the anchor for the filter drop-down.
                onFilterClick(toolbar);
                break;
        }
        // super is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super binds the views first, so swipe_container is set before setImp uses it.
        super.onViewCreated(view, savedInstanceState);
        swipe_container.setImp(this);
        setToolbarTitle(getString(R.string.fight_title));

        // 在EventBus里注册
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    // 刷新比赛数据

    private boolean pendingRefresh = false;

    /**
     * When the fragment is not visible, the refresh is deferred through pendingRefresh rather than
     * dropped.
     */
    private void refreshIfVisible() {
        if (getUserVisibleHint()) {
            swipe_container.refresh();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * EventBus matches these handlers by the onEventMainThread name and the event type, so
     * renaming them or changing the parameter stops delivery.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SessionEvent event) {
        refreshIfVisible();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CommonResponse response) {
        refreshIfVisible();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DismissFightBeans.Response response) {
        refreshIfVisible();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(JoinFightBeans.Response response) {
        refreshIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment is shown with a refresh pending; clearing the flag means
        // several events received while hidden collapse into one refresh.
        if (!hidden && pendingRefresh) {
            swipe_container.refresh();
            pendingRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the event-bus call in onViewCreated, which ties both calls to the view
        // lifecycle rather than to the fragment's.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Set once by the static initializer below, before any instance exists, and read by
     * onNewButtonClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initAspectPoints();
    }

    // 未登录时跳转登录页，已登录时继续创建比赛
    private static final Object startNewFight(FightFragment host, View v, JoinPoint joinPoint, LoginCheckAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // The Activity comes from the context of the first element of proceedingJoinPoint.a() cast
        // to View, not from host, so that element must be a View attached to an activity.
        Activity ctx = ContextUtil.getActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        // A user id of 0 opens the login screen, and no fight is created by this call.
        if (Session.getUserId() == 0L) {
            ctx.startActivity(LoginActivity.newIntent(ctx, null, true));
        } else {
            requireLoginThenNew(host, v, proceedingJoinPoint);
        }
        return null;
    }

    private static final void requireLoginThenNew(FightFragment host, View v, JoinPoint joinPoint) {
        // Starts NewFightActivity from host's own activity.
        host.startActivity(new Intent(host.getActivity(), NewFightActivity.class));
    }

    private static void initAspectPoints() {
        // Runs once from the static initializer to fill clickJoinPoint.
        Factory factory = new Factory("FightFragment.java", FightFragment.class);

        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBtnTitleLeftClick", "com.ixtevo.ff.main.fragment.FightFragment", "android.view.View", "view", "", "void"), 109);
    }

    /**
     * 比赛筛选弹出框
     */
    static class FilterWindow extends BasePopupWindow {
        /**
         * The fragment whose filter fields onSubmit overwrites and whose swipe_container it refreshes.
         */
        final FightFragment owner;

        public FilterWindow(FightFragment owner) {
            super(owner.getActivity(), R.layout.layout_fight_filter);
            this.owner = owner;
        }

        @Bind(R.id.filter_game)
        FilterGridView gameGridView;

        @Bind(R.id.filter_organizer)
        FilterGridView organizerGridView;

        @Bind(R.id.filter_status)
        FilterGridView statusGridView;

        private List<SelectableItem> organizerItems;

        private List<SelectableItem> statusItems;

        @Bind(R.id.game_progress)
        ProgressBar gameProgress;

        private List<Long> getSelectedGameIds() {
            List<Selectable> selectedGames = gameGridView.getSelected();
            List<Long> gameIds = new ArrayList<Long>();
            if (selectedGames.size() > 0) {
                // A lone selection whose game id is -1 gives an empty list, the same as selecting
                // nothing; otherwise every selected id is added. Each selectable in the game grid must
                // be a FilterGamesBeans.Datum, or the cast fails.
                if (selectedGames.size() == 1 && ((FilterGamesBeans.Datum) selectedGames.get(0)).getGameId() == -1) {
                    return gameIds;
                } else {
                    for (Selectable item : selectedGames) {
                        gameIds.add(((FilterGamesBeans.Datum) item).getGameId());
                    }
                }
            }
            return gameIds;
        }

        @Override
        protected void initView(View contentView) {
            Resources resources = owner.getResources();

            String[] items = resources.getStringArray(R.array.fight_organizer_array);
            organizerItems = new LinkedList<SelectableItem>();
            // Ids are array positions 0, 1, 2 and so on, and onSubmit uses them to index its value
            // tables, so the arrays and those tables must stay in the same order.
            int index = 0;
            for (String item : items) {
                organizerItems.add(new SelectableItem(index++, item, false));
            }
            organizerGridView.setItems(organizerItems, FilterMode.ALL);

            items = resources.getStringArray(R.array.fight_status_array);
            statusItems = new LinkedList<SelectableItem>();
            index = 0;
            for (String item : items) {
                statusItems.add(new SelectableItem(index++, item, false));
            }
            statusGridView.setItems(statusItems, FilterMode.ALL);
        }

        /**
         * 筛选确定..
         */
        @OnClick(R.id.filter_submit)
        void onSubmit() {
            owner.gameIds = getSelectedGameIds();
            List<Selectable> selectedOrganizers = organizerGridView.getSelected();
            // Reset before reading, so an empty organizer selection clears the previous filter.
            owner.authorType = "";
            if (selectedOrganizers.size() != 0) {
                String[] authorTypes = {"", "user", "self"};
                int authorTypeIndex = ((SelectableItem) selectedOrganizers.get(0)).getId();
                // Only the first selected organizer counts: for example, id 2 gives self and id 0
                // gives an empty string.
                owner.authorType = authorTypes[authorTypeIndex];
            }
            List<Selectable> selectedStatus = statusGridView.getSelected();
            owner.dateStatus = "";
            if (selectedStatus.size() != 0) {
                String[] dateStatuses = {"", "reg", "started"};
                int statusIndex = ((SelectableItem) selectedStatus.get(0)).getId();
                // Works the same way as the organizer lookup: for example, id 1 gives reg.
                owner.dateStatus = dateStatuses[statusIndex];
            }
            // The reload runs through FightFragment.loadPage, which reads the fields set above.
            owner.swipe_container.refresh();
            dismiss();
        }

        @Override
        public void showAsDropDown(View anchor) {
            super.showAsDropDown(anchor);
        }
    }
}
