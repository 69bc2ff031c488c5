package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.DismissFightBeans$Response;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans$Response;
import com.ixtevo.ff.ui.base.BasePageFragment;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

import rx.Observable;

/**
 * Pages the fights created by the current user, and refreshes the list when a fight is dismissed.
 */
public class MyFightActivity$CreatedFightFragment extends BasePageFragment<FightInfoBean, RecyclerView.ViewHolder, FightListBeans$Response> {

    @Override
    public Observable<FightListBeans$Response> loadPage(int pageNum) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // The page number comes from the page loader, and each call requests a single page.
        builder.put("page", pageNum);
        return ApiService.getMyCreatedFights(builder.build());
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new CreatedFightAdapter(getActivity(), this);
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.my_fight_created_empty_tip);
    }

    @Override
    public String getCacheKey() {
        // The cache key must differ from the joined list's key, or the two tabs would share cached
        // rows.
        return "my_create_fight_list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Registered when the view is created and unregistered in onDestroyView, so events never
        // reach a destroyed view.
        ApiService.getEventBus().register(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        ApiService.getEventBus().unregister(this);

        super.onDestroyView();
    }

    /**
     * A dismissed fight changes this list, so the whole list is reloaded from the start.
     */
    public void onEventMainThread(DismissFightBeans$Response response) {
        swipe_container.refresh();
    }
}
