/*
 * Shows a paged, pull-to-refresh list of fights that can be filtered by game, organizer type and
 * date status, and lets the user open, create or filter them. The fragment is the page data source
 * for its SwipePageRefresh: loadPage builds request parameters from the gameIds, authorType and
 * dateStatus fields. The inner FilterWindow rewrites those fields on submit and then asks the
 * container to refresh. EventBus events for responses, dismissals, joins and logouts refresh the
 * list, or set pendingRefresh when the fragment is not visible so onHiddenChanged can run the
 * refresh later. Registration happens in onViewCreated and is undone in onDestroyView, so events
 * arrive only while the view exists.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.NewFightActivity;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.FightAdapter;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.DimPopupWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.EventLog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements ItemCallback so the adapter it creates can report taps back to it. Implements
 * PageDataSource so swipeContainer pulls pages, the cache key, the empty text and the response
 * type from it.
 */
public class FightFragment extends MainFragment implements ItemCallback<FightInfoBean>, SwipePageRefresh.PageDataSource {

    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipeContainer;

    /**
     * Filter state read by every loadPage call. An empty list or an empty string means no
     * restriction on that field, and FilterWindow.onSubmit replaces all three together.
     */
    private List<Long> gameIds = new ArrayList<>();
    private String authorType = "";
    private String dateStatus = "";
    private FilterWindow filterWindow;

    /**
     * Set when a refresh-worthy event arrives while the fragment is not visible. It is consumed
     * and cleared the next time the fragment is unhidden.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        setHomeUpEnabled(true);
    }

    @Override
    public Single<FightListBeans.Response> loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // The page size is fixed at 20 and the page index comes from the caller. The filter fields
        // are sent as they stand, including empty values.
        builder.put("page", (Object) page).put("game_id", gameIds).put("author_type", (Object) authorType).put("date_status", (Object) dateStatus).put("size", (Object) 20);

        return WebHelper.getFightList(builder.buildParams());
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_filter_result);
    }

    @Override
    public String getCacheKey() {
        // The key does not include the filter values, so every filter combination maps to this
        // same key.
        return "fight_list";
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(FightListBeans.Response.class);
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        // Returns a new adapter on each call, wired back to this fragment as its ItemCallback so
        // onItemClick receives taps.
        return new FightAdapter(getActivity(), this, BasicFightHolder.MODE_ACTION);
    }

    /**
     * Also reached from the menu_new option, with the toolbar passed as the view.
     */
    @EventLog(btnName = "发起约战", btnLocation = "娱乐约战")
    public void onBtnTitleLeftClick(View view) {
        Activity activity = UiUtils.toActivity(view.getContext());

        // Creating a fight requires a logged-in user
        if (SessionManager.getImid() == 0L) {
            // An imid of zero takes this branch, and the login intent is started through the
            // activity that owns the clicked view.
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            startActivity(new Intent(getActivity(), NewFightActivity.class));
        }
    }

    @EventLog(btnName = "约战详情", btnLocation = "娱乐约战")
    @Override
    public void accept(FightInfoBean fightInfoBean) {
        startActivity(FightInfoActivity.newIntentFromBean(getActivity(), fightInfoBean));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fight, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_list_toolbar, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from calling refreshOrDefer on a view that is
        // being torn down; this pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * All four subscribers run on the main thread and only forward to refreshOrDefer; the event
     * contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResponse response) {
        refreshOrDefer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissFightBeans.Response response) {
        refreshOrDefer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinFightBeans.Response response) {
        refreshOrDefer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LogoutEvent event) {
        refreshOrDefer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change from hidden to shown consumes a deferred refresh; hiding the fragment
        // never triggers one.
        if (!hidden && pendingRefresh) {
            swipeContainer.refresh();
            pendingRefresh = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items reuse the click handlers with the toolbar as their view. The result of super
        // is returned in every case, including ids that match neither item.
        switch (item.getItemId()) {
            case R.id.menu_new:
                onBtnTitleLeftClick(toolbar);
                break;
            case R.id.menu_filter:
                onFilterClick(toolbar);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any refresh, since swipeContainer pulls its pages and settings from this
        // fragment.
        swipeContainer.setImp(this);

        setToolbarTitle(getString(R.string.fight_title));

        setHasOptionsMenu(true);
        // Registered last, after the container is wired, so even an event that arrives immediately
        // can refresh.
        EventBus.getDefault().register(this);
    }

    private void refreshOrDefer() {
        // Refreshes at once when the user-visible hint is set. Otherwise it records the need so
        // onHiddenChanged can refresh once the fragment is shown.
        if (getUserVisibleHint()) {
            swipeContainer.refresh();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * The popup is created on first use and kept for later calls, so its selections persist
     * between openings. A call made while the popup is already showing does nothing.
     */
    protected void showFilter(View root) {
        if (filterWindow == null) {
            filterWindow = new FilterWindow();
        }

        if (!filterWindow.isShowing()) {
            filterWindow.showAsDropDown(root);
        }
    }

    /**
     * Drop-down popup holding three FilterGridViews for games, organizer and status. The organizer
     * and status lists are built once on inflation, while the game list reloads on every
     * showAsDropDown. onSubmit writes the selections into the outer fragment's filter fields.
     */
    class FilterWindow extends DimPopupWindow {
        @BindView(R.id.filter_game)
        FilterGridView gameGridView;
        @BindView(R.id.game_progress)
        ProgressBar gameProgress;
        @BindView(R.id.filter_organizer)
        FilterGridView organizerGridView;
        @BindView(R.id.filter_status)
        FilterGridView statusGridView;

        /**
         * The last game list shown, with the all-games entry at index 0. It is kept so a reload
         * can carry the user's selections over.
         */
        private List<FilterGamesBeans.Datum> games;
        private List<FilterGridView.FilterItemData> organizerItems;
        private List<FilterGridView.FilterItemData> statusItems;

        public FilterWindow() {
            super(FightFragment.this.getActivity(), R.layout.layout_fight_filter);
        }

        @Override
        protected void onContentInflated(View contentView) {
            Resources resources = FightFragment.this.getResources();

            String[] organizers = resources.getStringArray(R.array.fight_organizer_array);
            organizerItems = new LinkedList<>();
            // Ids are positions in the string array, starting at 0. onSubmit uses these ids to
            // index its own value tables.
            int index = 0;
            for (String organizer : organizers) {
                organizerItems.add(new FilterGridView.FilterItemData(index++, organizer, false));
            }
            organizerGridView.setItems(organizerItems, FilterGridView.FilterMode.ALL);

            String[] status = resources.getStringArray(R.array.fight_status_array);
            statusItems = new LinkedList<>();
            index = 0;
            for (String item : status) {
                statusItems.add(new FilterGridView.FilterItemData(index++, item, false));
            }
            statusGridView.setItems(statusItems, FilterGridView.FilterMode.ALL);
        }

        @OnClick(R.id.filter_submit)
        void onSubmit() {
            // Every submit resets all three filter fields, so clearing a grid also clears that
            // filter.
            gameIds = getSelectedGameIds();

            ArrayList<FilterGridView.Selectable> organizerResult = organizerGridView.getSelected();
            authorType = "";
            if (organizerResult.size() != 0) {
                // Maps the organizer item id, which is its array position, to a parameter value:
                // id 0 gives the empty string, id 1 gives "user" and id 2 gives "self". Only the
                // first selected item is used.
                String[] authorStrs = new String[] { "", "user", "self" };
                int index = ((FilterGridView.FilterItemData)(organizerResult.get(0))).getId();
                authorType = authorStrs[index];
            }

            ArrayList<FilterGridView.Selectable> dateResult = statusGridView.getSelected();
            dateStatus = "";
            if (dateResult.size() != 0) {
                // Same scheme for status: id 0 sends an empty value, id 1 sends "reg" and id 2
                // sends "started".
                String[] dateStrs = new String[] { "", "reg", "started" };
                int index = ((FilterGridView.FilterItemData)(dateResult.get(0))).getId();
                dateStatus = dateStrs[index];
            }

            // Refreshing only after the fields are set makes the next loadPage use the new filter.
            FightFragment.this.swipeContainer.refresh();
            dismiss();
        }

        @Override
        public void showAsDropDown(View anchor) {
            super.showAsDropDown(anchor);
            // Games load after the popup is shown, so each opening refetches the list while the
            // progress bar covers the grid.
            loadGames();
        }

        private void loadGames() {
            // The progress bar replaces the grid until either callback restores it.
            gameProgress.setVisibility(View.VISIBLE);
            gameGridView.setVisibility(View.GONE);

            Consumer<Throwable> onError = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On error the grid keeps its previous items and only the visibility is
                    // switched back.
                    gameProgress.setVisibility(View.GONE);
                    gameGridView.setVisibility(View.VISIBLE);
                }
            };

            Consumer<FilterGamesBeans.Response> onResponse = new Consumer<FilterGamesBeans.Response>() {
                @Override
                public void accept(FilterGamesBeans.Response response) {
                    if (response != null && response.getStatus() == 0) {
                        List<FilterGamesBeans.Datum> tmpGames = response.getData();
                        // When a previous list exists, its selection state is copied onto the
                        // fresh items with DatumFilterCompare. This happens before the all-games
                        // entry is prepended, so that entry never takes part in the sync.
                        if (tmpGames != null && games != null && games.size() > 0) {
                            FilterGamesBeans.DatumFilterCompare compare = new FilterGamesBeans.DatumFilterCompare();
                            FilterGridView.syncSelection(tmpGames, games, compare);
                        }
                        if (tmpGames != null) {
                            // The prepended entry has game id -1, the marker that
                            // getSelectedGameIds checks for.
                            tmpGames.add(0, new FilterGamesBeans.Datum(-1L, FightFragment.this.getString(R.string.filter_all_games), false));
                            games = tmpGames;
                            gameGridView.setItems(games, FilterGridView.FilterMode.FIRST);
                       }
                    }

                    // Also runs for a null response or a non-zero status, which leaves the
                    // previous items in place.
                    gameProgress.setVisibility(View.GONE);
                    gameGridView.setVisibility(View.VISIBLE);
                }
            };

            WebHelper.getFilterGames().observeOn(AndroidSchedulers.mainThread()).
                    compose(FightFragment.this.<FilterGamesBeans.Response>bindUntilEvent(FragmentEvent.DESTROY)).
                    subscribe(onResponse, onError);
        }

        /**
         * Returns an empty list, meaning no game filter, when nothing is selected or when the only
         * selection is the -1 all-games entry. Otherwise every selected id is included; for
         * example, selecting games 3 and 7 gives [3, 7].
         */
        private List<Long> getSelectedGameIds() {
            ArrayList<FilterGridView.Selectable> result = gameGridView.getSelected();
            List<Long> gameIds = new ArrayList<>();

            if (result.size() > 0) {
                if (result.size() != 1 || ((FilterGamesBeans.Datum)(result.get(0))).getGameId() != -1L) {
                    for (FilterGridView.Selectable item : result) {
                        Long id = ((FilterGamesBeans.Datum) item).getGameId();
                        gameIds.add(id);
                    }
                }
            }

            return gameIds;
        }
    }

    /**
     * Public entry point for the filter action; the menu_filter option calls it with the toolbar
     * as the anchor.
     */
    public void onFilterClick(View view) {
        showFilter(view);
    }
}
