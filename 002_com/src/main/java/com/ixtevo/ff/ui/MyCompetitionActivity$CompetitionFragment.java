package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.DismissTeamBeans$Response;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans$Response;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans$Row;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageFragment;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * Paged list of the user's competitions, refreshed when a team is dismissed elsewhere.
 */
public class MyCompetitionActivity$CompetitionFragment extends SwipePageFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_info;
    }

    @Override
    public PageLoaderAdapter<MyCompetitionBeans$Row> createAdapter() {
        return new CompetitionListAdapter(this, getActivity());
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.my_competition_empty_tip);
    }

    @Override
    public String getListKey() {
        // Key identifying this list; it must differ from the team list key because both fragments
        // share a layout.
        return "my_competition_list";
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(MyCompetitionBeans$Response.class);
    }

    @Override
    public Observable<MyCompetitionBeans$Response> loadPage(int pageNumber) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Requests 20 rows per page.
        builder.put("page", pageNumber)
                .put("rows", 20);
        return ApiService.getMyCompetitions(builder.build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered in onViewCreated and unregistered in onDestroyView so events never reach a
        // fragment without views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the refresh may touch views directly; dismissing a team can
     * change competition entries.
     */
    public void onEventMainThread(DismissTeamBeans$Response response) {
        swipe_container.refresh();
    }
}
