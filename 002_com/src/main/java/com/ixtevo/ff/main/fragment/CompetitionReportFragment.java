/*
 * Pages the competition report list through SwipePageFragment, fetching 20 rows per page filtered
 * by selectedGameIds and caching the result under a fixed key. The filter popup is created on
 * first use. On submit it writes new ids into selectedGameIds and triggers a refresh, so later
 * loadPage calls use the chosen games.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.ReportRequestParams;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import android.widget.ProgressBar;
import butterknife.Bind;
import butterknife.OnClick;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.ui.baseui.BaseFilterWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.FilterItem;

/**
 * 赛事动态 Fragment
 */
public class CompetitionReportFragment extends SwipePageFragment {

    private CompetitionReportFragment.FilterWindow filterWindow;

    /**
     * FilterWindow stores an empty list here when nothing is selected, or when only the item with
     * id -1 is selected.
     */
    List<Long> selectedGameIds = new ArrayList<>();

    public static CompetitionReportFragment newInstance() {
        return new CompetitionReportFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_report;
    }

    @Override
    public rx.Observable<CompetitionReportListBeans.Response> loadPage(int page) {
        // selectedGameIds is read on every call, so the refresh after a filter submit reloads with
        // the new ids.
        return ApiService.getCompetitionReportList(ReportRequestParams.create(page, 20, selectedGameIds));
    }

    public void onFilterClick(View target) {
        showFilterWindow(target);
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public PageLoaderAdapter<CompetitionReportListBeans.Row> createAdapter() {
        return new CompetitionReportAdapter(getActivity());
    }

    @Override
    public String getCacheKey() {
        return "competition_report_list";
    }

    @Override
    public Type getResponseType() {
        return CompetitionReportListBeans.Response.class;
    }

    protected void showFilterWindow(View target) {
        // One window is kept for the fragment's lifetime, and a click while it is showing does
        // nothing, so the game list is not requested twice.
        if (filterWindow == null) {
            filterWindow = new CompetitionReportFragment.FilterWindow(this);
        }
        if (!filterWindow.isShowing()) {
            filterWindow.showAtAnchor(target, 45);
        }
    }

    static class FilterWindow extends BaseFilterWindow {

        final CompetitionReportFragment reportFragment;

        List<FilterGamesBeans.Datum> games = new ArrayList<>();

        @Bind(R.id.game_progress)
        ProgressBar gameProgress;
        @Bind(R.id.filter_game)
        FilterGridView gameGridView;

        public FilterWindow(CompetitionReportFragment reportFragment) {
            super(reportFragment.getActivity(), R.layout.layout_competition_report_filter);
            this.reportFragment = reportFragment;
        }

        @OnClick(R.id.filter_submit)
        void onSubmit() {
            // The ids must be stored before autoRefresh, because the refresh's loadPage reads
            // selectedGameIds.
            reportFragment.selectedGameIds = getSelectedGameIds();
            reportFragment.swipe_container.autoRefresh();
            dismiss();
        }

        private List<Long> getSelectedGameIds() {
            ArrayList<FilterItem> selected = gameGridView.getSelected();
            List<Long> ids = new ArrayList<>();
            // 仅选中 id 为 -1 的项时返回空列表
            if (selected.size() > 0 && !(selected.size() == 1 &&
                    ((FilterGamesBeans.Datum) selected.get(0)).getGameId() == -1L)) {
                for (FilterItem item : selected) {
                    // The cast requires every grid item to be a FilterGamesBeans.Datum.
                    FilterGamesBeans.Datum d = (FilterGamesBeans.Datum) item;
                    ids.add(d.getGameId());
                }
            }
            return ids;
        }

        @Override
        protected void onBindContent(View root) {
        }

        @Override
        public void showAtAnchor(View anchor, int offset) {
            super.showAtAnchor(anchor, offset);
            // The game list is requested again every time the window is shown.
            loadGames();
        }

        private void loadGames() {
            gameProgress.setVisibility(View.VISIBLE);
            gameGridView.setVisibility(View.GONE);
            FilterLoadErrorAction error = new FilterLoadErrorAction(this);
            FilterLoadSuccessAction success = new FilterLoadSuccessAction(this);
            ApiService.getFilterGames()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(success, error);
        }
    }
}
