/*
 * Shows a pull-to-refresh, paged list of competitions that can be narrowed by game, city and
 * status. The fragment is the page data source: SwipePageRefresh calls fetchPage with a page
 * number, and the request is built from the three filter id lists kept in fields. The filter popup
 * opens from the toolbar menu and is created once. On submit it copies its selections into those
 * fields and then refreshes, so every later page uses the new filter. Changing the selected games
 * reloads the city choices for those games.
 */
package com.ixtevo.ff.main.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.TeamParams;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.FilterCityBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.FilterGridItem;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.FilterOption;
import com.ixtevo.ff.ui.baseui.FilterPopupWindow;
import com.ixtevo.ff.ui.baseui.PageDataSource;
import com.ixtevo.ff.ui.baseui.SelectMode;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CompetitionInfoFragment extends MainFragment implements PageDataSource {
    @Bind(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;
    /**
     * These stay null until the first submit; after that they are lists, and an empty list means
     * that dimension is not filtered.
     */
    List<Long> gameIds = null;
    List<Integer> statusIds = null;
    List<Long> cityIds = null;
    private FilterWindow filterWindow;

    @Override
    public rx.Observable<CompetitionInfoListBeans.Response> fetchPage(int page) {
        // The page size is fixed at 20, and the filter fields are read at call time, so each page
        // reflects the latest submitted filter.
        return ApiService.getCompetitionInfoList(
                TeamParams.build(page, 20, gameIds, cityIds, null, null, statusIds, null, null));
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // From here on the refresh view pulls pages through fetchPage, using this fragment's
        // adapter, list key and empty text.
        swipe_container.setImp(this);

        setToolbarTitle(getString(R.string.competition_info));
    }

    @Override
    public String getListKey() {
        return "competition_list";
    }

    @Override
    public TypeToken<CompetitionInfoListBeans.Response> getTypeToken() {
        return TypeToken.get(CompetitionInfoListBeans.Response.class);
    }

    @Override
    public PageLoaderAdapter<CompetitionInfoListBeans.Row> createAdapter() {
        return new CompetitionInfoAdapter(getActivity());
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_filter_result);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item anchors the popup to the toolbar, and every item, the filter one
        // included, still goes to super, whose result is returned.
        switch (item.getItemId()) {
            case R.id.menu_filter:
                onFilterClicked(toolbar);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onFilterClicked(View source) {
        showFilterWindow(source);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
        }
    }

    protected void showFilterWindow(View source) {
        // The window is created once and reused, so grid selections survive between openings.
        if (filterWindow == null) {
            filterWindow = new FilterWindow();
        }
        // Checking isShowing keeps a second menu tap from showing the already open popup again.
        if (!filterWindow.isShowing()) {
            filterWindow.showAsDropDown(source);
        }
    }

    class FilterWindow extends FilterPopupWindow {
        @Bind(R.id.game_progress)
        ProgressBar gameProgress;
        @Bind(R.id.filter_game)
        FilterGridView gameGridView;
        @Bind(R.id.filter_status)
        FilterGridView statusGridView;
        private List<FilterGamesBeans.Datum> games = new ArrayList<>();
        List<FilterCityBeans.Datum> cities = new ArrayList<>();
        private List<FilterOption> statuses = new ArrayList<>();
        @Bind(R.id.city_progress)
        ProgressBar cityProgress;
        @Bind(R.id.filter_city)
        FilterGridView cityGridView;

        public FilterWindow() {
            super(CompetitionInfoFragment.this.getActivity(), R.layout.layout_competition_info_filter);

            // Every change to the game selection refetches cities, so the city grid offers only
            // cities for the chosen games.
            gameGridView.setChangedListener((data, position) -> {
                loadCities();
            });
        }

        // a single "all" entry (id -1) selects no game filter
        private List<Long> selectedGameIds() {
            List<FilterGridItem> selected = gameGridView.getSelected();
            List<Long> gameIds = new ArrayList<>();
            // Example: selecting games 5 and 8 gives [5, 8], while selecting only "all" or nothing
            // gives an empty list, which fetchPage then sends as no game filter.
            if (selected.size() > 0
                    && !(selected.size() == 1
                    && ((FilterGamesBeans.Datum) selected.get(0)).getGameId() == -1)) {
                for (FilterGridItem g : selected) {
                    gameIds.add(((FilterGamesBeans.Datum) g).getGameId());
                }
            }
            return gameIds;
        }

        // a single "all" entry (id -1) selects no city filter
        private List<Long> selectedCityIds() {
            List<FilterGridItem> selected = cityGridView.getSelected();
            List<Long> cityIds = new ArrayList<>();
            if (selected.size() > 0
                    && !(selected.size() == 1
                    && ((FilterOption) selected.get(0)).getId() == -1)) {
                for (FilterGridItem g : selected) {
                    cityIds.add((long) ((FilterOption) g).getId());
                }
            }
            return cityIds;
        }

        // a single first entry (id 0) selects no status filter
        private List<Integer> selectedStatusIds() {
            List<FilterGridItem> selected = statusGridView.getSelected();
            List<Integer> statusIds = new ArrayList<>();
            // Status ids are positions in the status string array (see setupStatuses); for
            // example, picking the second and fourth entries gives [1, 3].
            if (selected.size() > 0
                    && !(selected.size() == 1
                    && ((FilterOption) selected.get(0)).getId() == 0)) {
                for (FilterGridItem g : selected) {
                    statusIds.add(((FilterOption) g).getId());
                }
            }
            return statusIds;
        }

        final void loadCities() {
            // The grid is hidden behind the progress bar until the response arrives, and withData
            // reverses both visibilities.
            cityProgress.setVisibility(View.VISIBLE);
            cityGridView.setVisibility(View.GONE);

            ErrorAction error = new ErrorAction(this);
            Action1<FilterCityBeans.Response> withData = (response) -> {
                cityProgress.setVisibility(View.GONE);
                cityGridView.setVisibility(View.VISIBLE);
                List<FilterCityBeans.Datum> data = response.getData();
                cities.clear();

                // Id -1 is the value the selection helpers treat as no filter, and it is placed
                // first so it heads the city grid.
                FilterOption all = new FilterOption(-1, CompetitionInfoFragment.this.getString(R.string.all), true);
                List<FilterOption> regions = new LinkedList<>();
                regions.add(all);

                for (FilterCityBeans.Datum datum : data) {
                    FilterOption department =
                            new FilterOption(datum.getCityId().intValue(), datum.getName(), false);
                    regions.add(department);
                }
                cityGridView.setData(regions, SelectMode.MULTI);
            };

            // The request uses the games selected at this moment; results are observed on the main
            // thread because withData touches views.
            ApiService.getCities(selectedGameIds())
                    .a(AndroidSchedulers.mainThread())
                    .a(withData, error);
        }

        @Override
        protected void setupStatuses(View source) {
            // Each option's id is its index in the resource array, so the first entry gets id 0,
            // which selectedStatusIds treats as no status filter.
            String[] status = CompetitionInfoFragment.this.getResources().getStringArray(R.array.competition_status_array);
            statuses = new LinkedList<>();
            int count = 0;
            for (String s : status) {
                statuses.add(new FilterOption(count, s, false));
                count++;
            }
            statusGridView.setData(statuses, SelectMode.FIRST);
        }

        @Override
        public void onItemClick(View view, int position) {
            super.onItemClick(view, position);
        }

        @OnClick(R.id.filter_submit)
        void onSubmit() {
            // The fields are set before refresh so that fetchPage, which reads them, sees the new
            // filter; dismiss then closes the popup.
            CompetitionInfoFragment.this.gameIds = selectedGameIds();
            CompetitionInfoFragment.this.statusIds = selectedStatusIds();
            CompetitionInfoFragment.this.cityIds = selectedCityIds();

            swipe_container.refresh();
            dismiss();
        }
    }
}
