/*
 * Hosts two paged lists for the current user, competitions and teams, in a view pager whose tabs
 * come from that same pager. Each fragment gives the shared swipe page base its layout, adapter,
 * empty tip, list key, response type and a loadPage request of 20 rows. Both fragments listen on
 * the event bus while their views exist. When a team dismissal response is posted, both lists
 * refresh, so a dismissal made from a team row updates both tabs. Row holders bind one record each
 * and attach click listeners.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity2;
import android.view.View;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageFragment;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import rx.Observable;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.ixtevo.ff.main.fragment.CompetitionStatusBinder;
import com.ixtevo.ff.util.ContextUtil;
import com.ixtevo.ff.util.ImageLoader;
import android.widget.TextView;
import com.ixtevo.ff.data.api.TeamParams;
import com.ixtevo.ff.ui.base.BasicTeamHolder;
import rx.android.schedulers.AndroidSchedulers;

public class MyCompetitionActivity extends BaseActivity2 {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_competition);

        setTitle(R.string.my_competition_title);

        // Tabs are set up only after the pager has its adapter, so the tab strip reads its pages
        // from that adapter.
        CompetitionPagerAdapter adapter = new CompetitionPagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public static class CompetitionFragment extends SwipePageFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_competition_info;
        }

        /**
         * The adapter gets this fragment and its activity, so it can build holders tied to this
         * fragment.
         */
        @Override
        public PageLoaderAdapter<MyCompetitionBeans.Row> createAdapter() {
            return new CompetitionListAdapter(this, getActivity());
        }

        @Override
        public String getEmptyTip() {
            return getString(R.string.my_competition_empty_tip);
        }

        @Override
        public String getListKey() {
            return "my_competition_list";
        }

        @Override
        public TypeToken getResponseType() {
            // This response type matches the type that loadPage emits.
            return TypeToken.get(MyCompetitionBeans.Response.class);
        }

        @Override
        public Observable<MyCompetitionBeans.Response> loadPage(int pageNumber) {
            WebParamsBuilder builder = new WebParamsBuilder();
            // The base supplies the page number, and each page asks for 20 rows.
            builder.put("page", pageNumber)
                    .put("rows", 20);
            return ApiService.getMyCompetitions(builder.build());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The fragment registers once its view exists and unregisters in onDestroyView, so
            // refresh is never called on a swipe container that is gone.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        /**
         * Runs on the main thread when a team dismissal response is posted, and reloads this list.
         */
        public void onEventMainThread(DismissTeamBeans.Response response) {
            swipe_container.refresh();
        }

        public static class CompetitionHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.image)
            protected ImageView image;
            @Bind(R.id.competition_status)
            protected AppCompatTextView competitionStatus;
            @Bind(R.id.title)
            protected AppCompatTextView title;
            @Bind(R.id.competition_time)
            protected AppCompatTextView competitionTime;
            /**
             * The owning fragment, kept on the holder.
             */
            final CompetitionFragment fragment;

            public CompetitionHolder(CompetitionFragment fragment,
                    View itemView) {
                super(itemView);
                this.fragment = fragment;
                ButterKnife.bind(this, itemView);
            }

            /**
             * Each branch sets visibility both ways, so a recycled row never keeps the state of an
             * earlier record.
             */
            protected void bindRow(final MyCompetitionBeans.Row row) {
                final Context context = this.title.getContext();
                // The activity is taken from the title view's context and handed to the click
                // listener.
                final Activity activity = ContextUtil.getActivity(context);

                this.title.setText(row.getFtitle());

                // When the row has no start time, the time line is hidden instead of showing an
                // empty format.
                if (row.getFstarttime() != null) {
                    this.competitionTime.setText(context.getString(R.string.competition_time, row.getFstarttime()));
                    this.competitionTime.setVisibility(View.VISIBLE);
                } else {
                    this.competitionTime.setVisibility(View.GONE);
                }

                ImageLoader.loadImage(context, row.getFlogo(), this.image);
                this.setStatus(row.getFprocessStatus(), this.competitionStatus);

                this.itemView.setClickable(true);
                // A new listener is set on each bind, so a recycled row acts on its current
                // record.
                this.itemView.setOnClickListener(new MyCompetitionActivity.CompetitionFragment.CompetitionHolder.CompetitionClickListener(
                        this, row, activity));
            }

            /**
             * A null status hides the label. Otherwise the label is shown and handed to the shared
             * status binder.
             */
            protected void setStatus(Integer ffightmatchstatus, AppCompatTextView competitionStatus) {
                if (ffightmatchstatus == null) {
                    competitionStatus.setVisibility(View.GONE);
                } else {
                    competitionStatus.setVisibility(View.VISIBLE);
                    CompetitionStatusBinder.bindStatus(ffightmatchstatus, competitionStatus);
                }
            }
        }
    }

    /**
     * Lists the user's teams, using the same paging and refresh rules as the competition list.
     */
    public static class TeamFragment extends SwipePageFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_competition_info;
        }

        @Override
        public PageLoaderAdapter<CompetitionTeamBeans.Row> createAdapter() {
            return new TeamListAdapter(this, getActivity());
        }

        @Override
        public String getEmptyTip() {
            return getString(R.string.my_competition_team_empty_tip);
        }

        @Override
        public String getListKey() {
            return "my_team_list";
        }

        @Override
        public TypeToken getResponseType() {
            return TypeToken.get(CompetitionTeamBeans.Response.class);
        }

        @Override
        public Observable<CompetitionTeamBeans.Response> loadPage(int pageNumber) {
            WebParamsBuilder builder = new WebParamsBuilder();
            builder.put("page", pageNumber)
                    .put("rows", 20);
            return ApiService.getCompetitionTeams(builder.build());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        public void onEventMainThread(DismissTeamBeans.Response response) {
            swipe_container.refresh();
        }

        static class TeamHolder extends BasicTeamHolder {
            @Bind(R.id.btn_action)
            TextView btnDismis;
            @Bind(R.id.match_name)
            TextView tvMatch;
            @Bind(R.id.leader_flag)
            TextView tvFlag;
            final TeamFragment fragment;

            /**
             * Unlike CompetitionHolder, this constructor does not bind views itself.
             */
            TeamHolder(TeamFragment fragment, View itemView) {
                super(itemView);
                this.fragment = fragment;
            }

            @Override
            public void bindRow(CompetitionTeamBeans.Row row) {
                // The base holder binds the shared team fields first.
                super.bindRow(row);

                // The match title is cleared when there is no match, so a recycled view never keeps an
                // earlier title.
                if (row.getMatch() != null) {
                    tvMatch.setText(row.getMatch().getFtitle());
                } else {
                    tvMatch.setText("");
                }

                // Only the team owner sees the dismiss button and leader flag. The constant is on
                // the left, so a null owner value falls into the else branch.
                if (BeanConstants.TeamOwner.OWNER.equals(row.getIsOwner())) {
                    btnDismis.setVisibility(View.VISIBLE);
                    tvFlag.setVisibility(View.VISIBLE);
                } else {
                    btnDismis.setVisibility(View.GONE);
                    tvFlag.setVisibility(View.GONE);
                }


                // The listener is given this holder, which is what dismissTeam runs on.
                btnDismis.setOnClickListener(new MyCompetitionActivity.TeamFragment.TeamHolder.DismissClickListener(
                        this));

            }

            /**
             * Sends the dismissal for the holder's team id and delivers the result to the callback
             * on the main thread. teamBean comes from the base holder.
             */
            final void dismissTeam() {
                ApiService.dismissTeam(TeamParams.create(teamBean.getFfightteamid().longValue()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyCompetitionActivity.TeamFragment.TeamHolder.DismissTeamCallback(this));
            }
        }
    }
}
