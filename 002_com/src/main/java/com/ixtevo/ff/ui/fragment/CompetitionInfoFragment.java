/*
 * Shows a paged, pull-to-refresh list of competitions or activities. Once its view exists it
 * registers itself as the page source of its SwipePageRefresh. It supplies pages, a fresh adapter,
 * the Gson response type, a cache key and the empty-list text. Callers choose the kind of list
 * with setCompetitionOnly and narrow it with setStatusFilter, then call refresh so that later
 * loads use the new filters.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.Single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.reflect.TypeToken;

public class CompetitionInfoFragment extends MainFragment implements SwipePageRefresh.PageDataSource {
    boolean competition;
    private List<Long> matchIds = null;
    private List<Integer> matchTypes = null;
    private List<Integer> statusFilter = null;
    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;
    private List<Long> teamIds = null;

    @Override
    public Single<CompetitionInfoListBeans.Response> loadPage(int page) {
        // Pages are fetched 20 rows at a time. matchTypes stays null until setCompetitionOnly is
        // called, and statusFilter is null when no filter is set.
        return WebHelper.getCompetitionList(SearchParams.matchFilterParams(Integer.valueOf(page), Integer.valueOf(20), this.matchIds, this.teamIds, null, null, this.statusFilter, null, this.matchTypes));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.swipe_container.setImp(this);
    }

    public void refresh() {
        this.swipe_container.refresh();
    }

    public void setStatusFilter(List<Integer> statusFilter) {
        if (statusFilter == null) {
            this.statusFilter = null;
        } else {
            // The list is copied so that later changes to the caller's list do not alter the
            // filter used by loadPage.
            this.statusFilter = new ArrayList<>();
            this.statusFilter.addAll(statusFilter);
        }
    }

    public void setCompetitionOnly(boolean competition) {
        this.competition = competition;
        // For example, true gives match types [3] and the competition_list cache key, while false
        // gives [1, 2] and activity_list.
        this.matchTypes = new ArrayList<>();
        if (competition) {
            this.matchTypes.add(Integer.valueOf(3));
        } else {
            this.matchTypes.add(Integer.valueOf(1));
            this.matchTypes.add(Integer.valueOf(2));
        }
    }

    @Override
    public PageLoaderAdapter<CompetitionInfoListBeans.Row> getAdapter() {
        return new CompetitionInfoAdapter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_list, container, false);
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(CompetitionInfoListBeans.Response.class);
    }

    @Override
    public String getCacheKey() {
        return this.competition ? "competition_list" : "activity_list";
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_filter_result);
    }

    /**
     * Returns the fragment's own copy, so changes made through it reach the next page load.
     */
    public List<Integer> getStatusFilter() {
        return this.statusFilter;
    }
}
