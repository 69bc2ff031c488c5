/*
 * Shows the user's own sports activity as four tabbed lists: joined fights, created fights,
 * competitions and teams, with tab titles read from a string array resource. SportsPagerAdapter
 * builds each list fragment the first time its position is asked for and caches it. Each fragment
 * hands its base class a page fetch, an adapter, an empty tip and a list tag, and the base class
 * drives loading and refreshing. Dismissing a team posts its response on the default EventBus,
 * where TeamFragment and CompetitionFragment both listen and reload. CreatedFightFragment listens
 * for fight dismissals on WebHelper's bus instead.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.ui.base.BaseRecyclerAdapter;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.BasicTeamHolder;
import com.ixtevo.ff.ui.base.FightAdapter;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.fragment.FightListFragment;
import com.ixtevo.ff.ui.fragment.SwipePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.reflect.TypeToken;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 我的竞技
 */
public class MySportsActivity extends BaseActivity2 {

    /**
     * Both views are assigned by MySportsActivity_ViewBinding, which fails if the layout lacks
     * either id.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tab_layout and view_pager, because onCreate uses both right
        // after this call.
        setContentView(R.layout.activity_my_fight);
        setTitle(R.string.my_sports_title);
        FragmentPagerAdapter pagerAdapter = new SportsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so it has
        // to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Inner, non-static class: getResources in the constructor is the enclosing activity's.
     */
    public class SportsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Caches fragments by tab position, so repeated getItem calls for one position return the
         * same instance.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();
        private String[] titles;

        public SportsPagerAdapter(AppCompatActivity context) {
            super(context.getSupportFragmentManager());
            // The array's length is the page count, but getItem maps only positions 0 to 3.
            titles = getResources().getStringArray(R.array.my_sports_sub_title);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position order is fixed: 0 joined fights, 1 created fights, 2 competitions, 3 teams;
            // it must match the order of the title array.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new JoinedFightFragment();
                        break;
                    case 1:
                        fragment = new CreatedFightFragment();
                        break;
                    case 2:
                        fragment = new CompetitionFragment();
                        break;
                    case 3:
                        fragment = new TeamFragment();
                        break;
                }
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    // 参加的挑战列表
    public static class JoinedFightFragment extends FightListFragment {

        @Override
        public Single<FightListBeans.Response> loadPage(int page) {
            WebParamsBuilder params = new WebParamsBuilder();
            // The cast selects the put overload that takes an Object.
            params.put("page", (Object) page);
            return WebHelper.getJoinedFights(params.buildParams());
        }

        /**
         * Tags the click with a button name and location for event logging, the same tags the
         * created list uses.
         */
        @EventLog(btnName = "约战详情",btnLocation = "我的竞技")
        @Override
        public void accept(FightInfoBean fight) {

            // Every fight in this list is one the user has joined, so the bean is marked joined
            // before FightInfoActivity is built from it.
            fight.setJoinStatus(BeanConstants.FightJoined.JOINED);
            startActivity(FightInfoActivity.newIntentFromBean(getActivity(), fight));
        }

        @Override
        public PageLoaderAdapter getAdapter() {
            // MODE_NONE here, while the created list uses MODE_MANAGE for the same adapter.
            return new FightAdapter(getActivity(), this, BasicFightHolder.MODE_NONE);
        }

        @Override
        public String getEmptyText() {
            return getString(R.string.my_fight_joined_empty_tip);
        }

        @Override
        public String getCacheKey() {
            // Each list returns its own tag, so joined, created, team and competition lists stay
            // apart.
            return "my_join_fight_list";
        }
    }

    // 创建的挑战列表
    public static class CreatedFightFragment extends FightListFragment {

        @Override
        public Single<FightListBeans.Response> loadPage(int page) {
            // 参数
            WebParamsBuilder params = new WebParamsBuilder();
            params.put("page", (Object) page);
            // Fetches page by page, like the joined list, but through getCreatedFights.
            return WebHelper.getCreatedFights(params.buildParams());
        }

        @Override
        @EventLog(btnName = "约战详情",btnLocation = "我的竞技")
        public void accept(FightInfoBean fight) {
            // Unlike the joined list, this leaves the fight's join status unchanged before
            // delegating.
            super.accept(fight);
        }

        @Override
        public PageLoaderAdapter getAdapter() {
            return new FightAdapter(getActivity(), this, BasicFightHolder.MODE_MANAGE);
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            // Registration is paired with the unregister in onDestroyView, so each view instance
            // registers once and stops receiving events when torn down.
            WebHelper.getEventBus().register(this);
            return v;
        }

        @Override
        public void onDestroyView() {
            // Unregisters before the base class tears the view down, so no dismissal event reaches
            // a destroyed view.
            WebHelper.getEventBus().unregister(this);
            super.onDestroyView();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DismissFightBeans.Response response) {
            // Any fight dismissal on WebHelper's bus reloads this list from the first page,
            // dropping the dismissed fight; the annotation delivers it on the main thread.
            swipe_container.refresh();
        }

        @Override
        public String getEmptyText() {
            return getString(R.string.my_fight_created_empty_tip);
        }

        @Override
        public String getCacheKey() {
            return "my_create_fight_list";
        }
    }

    // 我的团队列表
    public static class TeamFragment extends SwipePageFragment {

        @Override
        public String getCacheKey() {
            return "my_team_list";
        }

        @Override
        public String getEmptyText() {
            return getString(R.string.my_competition_team_empty_tip);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_competition_info;
        }

        @Override
        public Single<CompetitionTeamBeans.Response> loadPage(int page) {
            WebParamsBuilder params = new WebParamsBuilder();
            // Asks for 20 rows per page.
            params.put("page", page).put("rows", 20);
            return WebHelper.getMyTeams(params.buildParams());
        }

        @Override
        public TypeToken getResponseType() {
            return TypeToken.get(CompetitionTeamBeans.Response.class);
        }

        @Override
        public PageLoaderAdapter<CompetitionTeamBeans.Row> getAdapter() {
            return new TeamAdapter(getActivity());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Registers on the default EventBus, the bus dismissTeam posts to; onDestroyView
            // unregisters it.
            EventBus.getDefault().register(this);
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DismissTeamBeans.Response response) {
            // A successful dismissal anywhere reloads the team list so the dismissed team
            // disappears.
            swipe_container.refresh();
        }

        /**
         * Inner class of TeamFragment, so getActivity and getString below reach the fragment that
         * owns the list.
         */
        class TeamHolder extends BasicTeamHolder {

            @BindView(R.id.btn_action)
            TextView btnDismis;

            @BindView(R.id.match_name)
            TextView tvMatch;

            @BindView(R.id.leader_flag)
            TextView tvFlag;

            TeamHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindItem(CompetitionTeamBeans.Row row) {
                super.bindItem(row);
                // The match title is cleared when the row carries no match.
                if (row.getMatch() != null){
                    tvMatch.setText(row.getMatch().getFtitle());
                } else {
                    tvMatch.setText("");
                }

                // The constant is compared first, so a null owner flag takes the non-owner branch.
                if (BeanConstants.TeamOwner.OWNER.equals(row.getIsOwner())) {
                    // 团队队长，可以解散，非队长无法解散
                    btnDismis.setVisibility(View.VISIBLE);
                    tvFlag.setVisibility(View.VISIBLE);
                } else {
                    // Non-owners see neither the dismiss button nor the leader flag.
                    btnDismis.setVisibility(View.GONE);
                    tvFlag.setVisibility(View.GONE);
                }

                // The listener is set on every bind, replacing the one from a previously bound
                // row.
                btnDismis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹出确认是否解散 Dialog
                        ConfirmDialog.showDialog(getActivity(),
                                getString(R.string.my_competition_team_dismiss_tip),
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Dismissal runs only after the user confirms the dialog.
                                        dismissTeam();
                                    }
                                });
                    }
                });
            }

            /**
             * Calls the dismiss service for the bound team. A response with status 0 shows a
             * success toast and posts the response, so TeamFragment and CompetitionFragment
             * reload. Any other status shows the server's error through FileUtils with a fallback
             * message, and anError shows the fallback message when the call itself fails.
             */
            private void dismissTeam() {
                Consumer<DismissTeamBeans.Response> onSuccess = new Consumer<DismissTeamBeans.Response>() {
                    @Override
                    public void accept(DismissTeamBeans.Response response) throws Exception {
                        if (response.getStatus() == 0) {
                            Toast.makeText(getActivity(), R.string.team_disband_success, Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(response);
                        } else {
                            FileUtils.showResponseError(getActivity(), response, R.string.team_disband_fail);
                        }
                    }
                };
                Consumer anError = new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Toast.makeText(getActivity(), R.string.team_disband_fail, Toast.LENGTH_LONG).show();
                    }
                };
                // item is the holder's field, the row being shown; its team id is
                // unboxed with longValue, so a row without an id cannot be dismissed.
                WebHelper.dismissTeam(SearchParams.fightTeamInfoParams(item.getFfightteamid()
                        .longValue()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess, anError);
            }

        }

        public class TeamAdapter extends BaseRecyclerAdapter {

            public TeamAdapter(Activity context) {
                super(context);
            }

            @Override
            protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
                // Each row inflates item_my_team, which must hold btn_action, match_name and
                // leader_flag for TeamHolder's binding.
                return new TeamHolder(inflater.inflate(R.layout.item_my_team, parent, false));
            }
        }
    }

    // 我的赛事列表
    public static class CompetitionFragment extends SwipePageFragment {

        @Override
        public String getCacheKey() {
            return "my_competition_list";
        }

        @Override
        public String getEmptyText() {
            return getString(R.string.my_competition_empty_tip);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_competition_info;
        }

        @Override
        public Single<MyCompetitionBeans.Response> loadPage(int page) {

            WebParamsBuilder params = new WebParamsBuilder();
            // Same 20-row paging as the team list.
            params.put("page", page).put("rows", 20);
            return WebHelper.getMyCompetitions(params.buildParams());
        }

        @Override
        public TypeToken getResponseType() {
            return TypeToken.get(MyCompetitionBeans.Response.class);
        }

        @Override
        public PageLoaderAdapter<MyCompetitionBeans.Row> getAdapter() {
            return new CompetitionAdapter(getActivity());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Listens for team dismissals too, since dismissing a team can change the competitions
            // the user takes part in.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DismissTeamBeans.Response response) {
            // Reloads the competition list when a team dismissal response is posted on the default
            // bus.
            swipe_container.refresh();
        }

        public class CompetitionAdapter extends PageLoaderAdapter<MyCompetitionBeans.Row> {

            public CompetitionAdapter(Activity activity) {
                super(activity);
            }

            @Override
            protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
                return new CompetitionHolder(inflater.inflate(R.layout.item_my_competition, parent, false));
            }

            @Override
            protected void bindViewHolder(MyCompetitionBeans.Row row, RecyclerView.ViewHolder holder) {
                // Every holder comes from createItemViewHolder above, which only builds
                // CompetitionHolder, so the cast holds.
                CompetitionHolder holder1 = (CompetitionHolder) holder;
                holder1.bind(row);
            }
        }

        public class CompetitionHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.image)
            protected ImageView image;

            @BindView(R.id.competition_status)
            protected AppCompatTextView competitionStatus;

            @BindView(R.id.title)
            protected AppCompatTextView title;

            @BindView(R.id.competition_time)
            protected AppCompatTextView competitionTime;

            public CompetitionHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the four fields through CompetitionHolder_ViewBinding; bind
                // must not run before this.
                ButterKnife.bind(this, itemView);
            }

            protected void bind(final MyCompetitionBeans.Row row) {
                Context context = title.getContext();

                // The activity is taken from the view's context and captured for the click
                // listener below.
                final Activity activity = UiUtils.toActivity(context);

                title.setText(row.getFtitle());

                // Rows without a start time hide the time line instead of showing an empty label.
                if (row.getFstarttime() != null) {
                    competitionTime.setText(context.getString(R.string.competition_time, row.getFstarttime()));
                    competitionTime.setVisibility(View.VISIBLE);
                } else {
                    competitionTime.setVisibility(View.GONE);
                }
                // Image loading is tied to this fragment rather than to the activity.
                ImageLoader2.loadDefault(CompetitionFragment.this, row.getFlogo(), image);
                setStatus(row.getFprocessStatus(), competitionStatus);
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @EventLog(btnName = "赛事活动",btnLocation = "我的竞技")
                    @Override
                    public void onClick(View v) {
                        // Rows without a match id are clickable but open nothing.
                        if (row.getFmatchid() != null) {
                            CompetitionInfoDetailActivity.launchFromMyCompetition(activity, row);
                        }
                    }
                });

            }

            /**
             * A null status hides the label; any other value shows it and leaves its text and
             * style to CompetitionStatusHelper.
             */
            protected void setStatus(Integer ordinal, AppCompatTextView matchStatus) {

                if (ordinal == null) {
                    matchStatus.setVisibility(View.GONE);
                } else {
                    matchStatus.setVisibility(View.VISIBLE);
                    CompetitionStatusHelper.setStatusStyle(ordinal, matchStatus);
                }

            }
        }
    }


}
