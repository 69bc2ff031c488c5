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

/**
 * 赛事动态 Fragment
 */
public class CompetitionReportFragment extends SwipePageFragment {

    private CompetitionReportFragment$FilterWindow filterWindow;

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
    public rx.j<CompetitionReportListBeans.Response> loadPage(int page) {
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
            filterWindow = new CompetitionReportFragment$FilterWindow(this);
        }
        if (!filterWindow.isShowing()) {
            filterWindow.showAtAnchor(target, 45);
        }
    }
}
