package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans$Row;
import com.ixtevo.ff.data.api.model.DismissTeamBeans$Response;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageFragment;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * Paged list of the user's teams, reloaded after a team is dismissed.
 */
public class MyCompetitionActivity$TeamFragment extends SwipePageFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_info;
    }

    @Override
    public PageLoaderAdapter<CompetitionTeamBeans$Row> createAdapter() {
        return new TeamListAdapter(this, getActivity());
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.my_competition_team_empty_tip);
    }

    @Override
    public String getListKey() {
        // Key identifying this list; it must differ from the competition list key because both
        // fragments share a layout.
        return "my_team_list";
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(CompetitionTeamBeans$Response.class);
    }

    @Override
    public Observable<CompetitionTeamBeans$Response> loadPage(int pageNumber) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Requests 20 rows per page, the same page size as the competition tab.
        builder.put("page", pageNumber)
                .put("rows", 20);
        return ApiService.getCompetitionTeams(builder.build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only while the view exists so the refresh in the handler has a container to
        // act on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any dismiss response triggers a full reload so the dismissed team disappears from the list.
     */
    public void onEventMainThread(DismissTeamBeans$Response response) {
        swipe_container.refresh();
    }
}
