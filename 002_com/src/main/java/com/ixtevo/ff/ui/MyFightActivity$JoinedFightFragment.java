package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants$FightJoined;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans$Response;
import com.ixtevo.ff.ui.base.BasePageFragment;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

import rx.Observable;

public class MyFightActivity$JoinedFightFragment extends BasePageFragment<FightInfoBean, RecyclerView.ViewHolder,
    FightListBeans$Response> {

    @Override
    public Observable<FightListBeans$Response> loadPage(int pageNum) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", pageNum);
        return ApiService.getMyJoinedFights(builder.build());
    }

    @Override
    public void onItemClick(FightInfoBean fightInfoBean) {
        // 默认进入详情页面为已经参加
        fightInfoBean.setJoinStatus(BeanConstants$FightJoined.JOINED);
        startActivity(FightInfoActivity.newIntent(getActivity(), fightInfoBean));
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new JoinedFightAdapter(getActivity(), this);
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.my_fight_joined_empty_tip);
    }

    @Override
    public String getCacheKey() {
        // The cache key is kept apart from the created list's key.
        return "my_join_fight_list";
    }
}
