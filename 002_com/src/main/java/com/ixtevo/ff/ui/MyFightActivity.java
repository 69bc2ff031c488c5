/*
 * Shows the user's fights on two pages, joined and created, in a view pager linked to a tab
 * layout. Each fragment fills in the paged-list hooks of BasePageFragment: it requests a numbered
 * page from ApiService, creates its row adapter, and supplies an empty-list tip and a cache key.
 * Rows of both lists hide the shared action button. Created rows show a manage button instead,
 * which opens FightManageActivity for the row's fight. The created list also listens on the
 * ApiService event bus while its view exists, and reloads itself when a dismiss-fight response
 * arrives.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity2;
import android.support.v7.widget.RecyclerView;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.ui.base.BasePageFragment;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import rx.Observable;
import android.view.View;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.ItemClickListener;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.content.Intent;
import butterknife.OnClick;

/**
 * 我的城战
 */
public class MyFightActivity extends BaseActivity2 {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView runs ButterKnife.bind. tabLayout and viewPager are null
        // until this call, so the pager setup must come after it.
        setContentView(R.layout.activity_my_fight);
        setTitle(R.string.my_fight_title);

        FightPagerAdapter adapter = new FightPagerAdapter(this, this);

        viewPager.setAdapter(adapter);

        // The adapter is set before this call, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static class JoinedFightFragment extends BasePageFragment<FightInfoBean, RecyclerView.ViewHolder,
        FightListBeans.Response> {

        @Override
        public Observable<FightListBeans.Response> loadPage(int pageNum) {
            WebParamsBuilder builder = new WebParamsBuilder();
            // The page number goes out as the "page" parameter. For example, pageNum 2 asks the
            // joined-fights endpoint for its second page.
            builder.put("page", pageNum);
            return ApiService.getMyJoinedFights(builder.build());
        }

        @Override
        public void onItemClick(FightInfoBean fightInfoBean) {
            // 默认进入详情页面为已经参加
            fightInfoBean.setJoinStatus(BeanConstants.FightJoined.JOINED);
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
            // This key differs from the created list's "my_create_fight_list", so the two tabs
            // never share a key.
            return "my_join_fight_list";
        }

        public static class FightHolder extends BasicFightHolder {

            @Bind(R.id.btn_action)
            View btnAction;

            public FightHolder(View itemView, ItemClickListener<FightInfoBean> clickListener) {
                super(itemView, clickListener);

                // The action button is hidden in every joined-list row, whatever the fight's
                // state.
                btnAction.setVisibility(View.GONE);
            }
        }
    }

    public static class CreatedFightFragment extends BasePageFragment<FightInfoBean, RecyclerView.ViewHolder, FightListBeans.Response> {

        @Override
        public Observable<FightListBeans.Response> loadPage(int pageNum) {
            WebParamsBuilder builder = new WebParamsBuilder();
            builder.put("page", pageNum);
            // The request is the same as the joined list's, but it goes to the created-fights
            // endpoint.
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
            return "my_create_fight_list";
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);

            // Registration happens after the view exists, because the event handler below
            // refreshes swipe_container.
            ApiService.getEventBus().register(this);

            return v;
        }

        @Override
        public void onDestroyView() {
            // Unregistering before super.onDestroyView means no dismiss event can reach the
            // handler once the view is torn down.
            ApiService.getEventBus().unregister(this);

            super.onDestroyView();
        }

        /**
         * Runs on the main thread through the bus registered in onCreateView. Any dismiss response
         * reloads the created list, whichever fight it concerns.
         */
        public void onEventMainThread(DismissFightBeans.Response response) {
            swipe_container.refresh();
        }

        /**
         * 我创建的城战列表的Items holder
         */
        public static class FightHolder extends BasicFightHolder {

            @Bind(R.id.btn_action)
            View btnAction;

            @Bind(R.id.btn_manage)
            View btnManage;


            public FightHolder(View itemView, ItemClickListener<FightInfoBean> clickListener) {
                super(itemView, clickListener);

                // Created rows swap the action button for the manage button.
                btnAction.setVisibility(View.GONE);
                btnManage.setVisibility(View.VISIBLE);
            }


            @OnClick(R.id.btn_manage)
            void onManageClick(View view) {
                // bean is the fight bound to this row by the base holder. The view's context is
                // used to start the activity because the holder keeps no activity reference.
                Intent intent = FightManageActivity.newIntent(view.getContext(), bean);
                view.getContext().startActivity(intent);
            }

        }
    }
}
