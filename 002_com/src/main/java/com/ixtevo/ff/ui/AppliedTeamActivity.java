package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Paged list of teams applied to one competition; pages are fetched ten at a time by competition
 * id.
 */
public class AppliedTeamActivity extends SwipePageActivity {
    final String TAG = AppliedTeamActivity.class.getSimpleName();

    private long competitionId;

    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, AppliedTeamActivity.class);
        intent.putExtra("competition_id", id);
        activity.startActivity(intent);
    }

    private void readArguments() {
        // A missing extra leaves the id at 0, so the request is sent for competition 0 rather than
        // failing.
        competitionId = getIntent().getLongExtra("competition_id", 0);
        swipeContainer.setImp(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appiled_team;
    }

    @Override
    public Single loadPage(int page) {
        // Page size is fixed at 10 here; the adapter receives whatever rows the server returns for
        // that page.
        return WebHelper.getCompetitionTeamInfo(SearchParams.matchPageParams(competitionId, page, 10));
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        return new AppliedTeamAdapter(this);
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.team_application_empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.applied_team_title);
        readArguments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the join screen triggers it again.
        swipeContainer.refresh();
    }
}
