/*
 * Shows the user's collected competitions as a paged, swipe-refreshable list on top of the
 * swipe-page base fragment. Each page is requested by number through
 * DataApi.getCollectedCompetitions, and its rows go to a MyCompetitionInfoAdapter tied to the
 * refresh container. One tip view serves both the empty-list message and the error message. The
 * fragment passes itself to the event bus in onCreate and in onDestroy, and a
 * CompetitionRefreshEvent restarts the container's refresh.
 */
package com.ixtevo.ff.ui.collection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.DataApi;
import com.ixtevo.ff.data.api.RequestParams;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageFragment;

import java.lang.reflect.Type;

import rx.Observable;

public class MyCompetitionFragment extends SwipePageFragment<CompetitionInfoListBeans.Response, CompetitionInfoListBeans.Row> {

    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_info;
    }

    @Override
    public Type getItemType() {
        return null;
    }

    @Override
    public Observable<CompetitionInfoListBeans.Response> loadPageData(int page) {
        RequestParams params = new RequestParams();
        params.putInt("page", page);
        return DataApi.getCollectedCompetitions(params.toMap());
    }

    @Override
    public String getSearchKey() {
        return null;
    }

    @Override
    public void showError(Context context, String msg) {
        // With no rows loaded, the error takes the place of the list; once rows are shown, the tip
        // is hidden so the earlier data stays visible.
        if (swipe_container.getPageAdapter().getDataCount() == 0) {
            // A null or empty message falls back to the generic load_error text.
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.load_error);
            }
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public PageLoaderAdapter<CompetitionInfoListBeans.Row> createAdapter() {
        return new MyCompetitionInfoAdapter(getActivity(), swipe_container);
    }

    @Override
    public void showEmptyTip(int count) {
        // A count of 0 shows the empty-collection text; any other count hides the tip, including
        // an error shown before.
        if (count == 0) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.collection_competition_empty_tip);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataApi.getEventBus().a(this);
    }

    @Override
    public void onDestroy() {
        DataApi.getEventBus().b(this);
        super.onDestroy();
    }

    public void onEventMainThread(CompetitionRefreshEvent event) {
        swipe_container.startRefresh();
    }
}
