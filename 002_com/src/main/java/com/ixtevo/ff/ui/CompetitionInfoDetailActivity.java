/*
 * Shows one competition across three pager pages: a native detail page and two web pages. The
 * activity reads an id and optional preview extras from its Intent. On every resume it requests
 * detail and round data separately, stores each successful response in a field and posts a
 * DataChangedEvent. Each fragment pulls those fields from the activity when it is created and
 * again on every event, so the page is correct whichever response arrives first. Favoriting,
 * signing up and opening teams pass through login guards built on AspectJ join points: with no
 * session id they open the login screen instead of acting.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.UrlBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompetitionInfoDetailActivity extends BaseActivity2 {

    /**
     * Marker event with no payload, posted after detail or round data is stored. Subscribers read
     * the activity's fields again rather than anything carried by the event.
     */
    public static class DataChangedEvent implements Serializable {
    }

    @BindView(R.id.root)
    View root;
    @BindView(R.id.title)
    TextView competitionTitle;
    @BindView(R.id.competition_time)
    TextView competitionTime;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.competition_status)
    TextView competitionStatus;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Read from the "id" extra and 0 when absent. Sent with every request and copied into
     * DetailFragment by refreshViews.
     */
    long competitionId;
    /**
     * Stays -1 until the first detail response arrives, after which it holds the server's
     * hasCollect value. refreshFavorIcon and collectCompetition treat only 1 as collected, so -1
     * counts as not collected and a tap sends "add".
     */
    int favorStatus = -1;
    /**
     * Null until a detail response with a share model arrives; doShare passes it on as it is.
     */
    private ShareModel shareModel;
    /**
     * Latest successful detail response, replaced only when the status is 0. WebFragment and
     * DetailFragment read it directly through the activity.
     */
    private CompetitionInfoDetailBeans.Response detailResponse;
    /**
     * Latest successful round response, replaced only when the status is 0. DetailFragment copies
     * it in refreshViews.
     */
    private CompetitionRoundBeans.Response roundResponse;
    /**
     * Null until onCreateOptionsMenu runs. If the detail response arrives first, refreshFavorIcon
     * skips the icon, and the status is applied once the menu is created.
     */
    private MenuItem favorMenuItem;

    /**
     * Page count comes from the competition_subtitle string array. Position 0 is the native detail
     * page, position 1 loads the detail URL, and every later position loads the rank URL.
     */
    public class CompetitionPagerAdapter extends FragmentPagerAdapter {

        private String[] subtitles;
        /**
         * Keeps one fragment per position, so repeated getItem calls for a position return the
         * same instance for the life of this adapter.
         */
        private SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public CompetitionPagerAdapter() {
            super(getSupportFragmentManager());
            subtitles = getResources().getStringArray(R.array.competition_subtitle);
        }

        @Override
        public int getCount() {
            // With more than three titles in the array, every extra position also gets a rank page
            // (type 2) from getItem.
            return subtitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first call for position 2 finds nothing cached, creates
            // WebFragment.newInstance(2), stores it, and later calls return that same fragment.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                if (position == 0) {
                    fragment = new DetailFragment();
                } else if (position == 1){
                    fragment = WebFragment.newInstance(1);
                } else {
                    fragment = WebFragment.newInstance(2);
                }
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subtitles[position];
        }
    }

    /**
     * Loads either the detail URL or the rank URL from the activity's detail response. The tip
     * view covers the page until a load finishes. If the main document fails, the tip switches to
     * the 404 text, and tapping it reloads.
     */
    public static class WebFragment extends Fragment {

        @BindView(R.id.webview)
        WebView webView;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        private int pageType;
        /**
         * The raw URL last loaded, before UrlBuilder processing. DataChangedEvent compares against
         * it to avoid reloading a page that is already shown.
         */
        private String currentUrl;

        /**
         * Set by the error callbacks and cleared when a tip tap reloads. While it is true,
         * onPageFinished leaves the tip visible and a tip tap reloads.
         */
        protected boolean pageNotFound = false;

        WebViewClient webClient = new WebViewClient() {

            // URL of the most recent onPageStarted. An error counts as a page failure only when
            // its URL matches this one, so a failing image or script inside the page does not
            // trigger the 404 tip.
            private String loadingUrl;

            // Ignores a null URL and any URL other than the one being loaded.
            private void markPageNotFound(String url) {
                if (url != null && url.equals(loadingUrl)) {
                    pageNotFound = true;
                    tvTip.setText(Html.fromHtml(getString(R.string.page_404)));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lets network images load once any page load completes.
                webView.getSettings().setBlockNetworkImage(false);
                // The tip is hidden only when no failure was recorded.
                if (!pageNotFound) {
                    tvTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Stored before super so that an error reported during this load can be matched
                // against it.
                loadingUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.debug(CompetitionInfoDetailActivity.class.getSimpleName(), "errorCode = " + errorCode
                        + " description = " + description + " failingUrl = " + failingUrl);
                markPageNotFound(failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based overload exists only from API 23. Below that the four-argument
                // overload above handles errors, so this body is limited to M and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.debug(CompetitionInfoDetailActivity.class.getSimpleName(), "errorCode = " + error.getErrorCode()
                            + " description = " + error.getDescription());
                    // A missing request or URL becomes null, which markPageNotFound ignores.
                    markPageNotFound(request != null && request.getUrl() != null ?
                            request.getUrl().toString() : null);
                }
            }
        };

        /**
         * Stores the type in the arguments bundle under "type" so it is restored when the fragment
         * is recreated. 1 selects the detail URL and 2 selects the rank URL.
         */
        public static WebFragment newInstance(int type) {
            WebFragment fragment = new WebFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Follows activity.detailResponse to data and then to info. Returns null if the detail
         * response has no data or info yet, or if pageType is neither 1 nor 2.
         */
        private String getPageUrl() {
            CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) getActivity();
            CompetitionInfoDetailBeans.Response response = activity.detailResponse;
            if (activity != null && activity.detailResponse != null
                    && activity.detailResponse.getData() != null &&
                    activity.detailResponse.getData().getInfo() != null) {
                if (pageType == 1) {
                    return response.getData().getInfo().getDetailUrl();
                } else if (pageType == 2){
                    return response.getData().getInfo().getRankUrl();
                }
            }
            return null;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Empty when the detail response has not arrived yet. In that case nothing loads here,
            // and the DataChangedEvent posted later by loadDetail performs the first load.
            currentUrl = getPageUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                webView.loadUrl(UrlBuilder.buildUrl(currentUrl, true));
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing type defaults to 0, for which getPageUrl always returns null, so that
                // page never loads.
                pageType = bundle.getInt("type", 0);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_competition_info_detail2, container, false);
            ButterKnife.bind(this, view);
            // Registered here and unregistered in onDestroyView, so events are received only while
            // the WebView exists.
            EventBus.getDefault().register(this);
            // The client is attached before any loadUrl, which first happens in onActivityCreated,
            // so the first load's start and errors are tracked.
            webView.setWebViewClient(webClient);
            WebSettings setting = webView.getSettings();
            // JavaScript is turned on for every page this fragment shows.
            setting.setJavaScriptEnabled(true);
            return view;
        }

        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            // Unregistering comes first so that no event can call loadUrl after the WebView is
            // destroyed here.
            webView.removeAllViews();
            webView.destroy();
            super.onDestroyView();
        }

        /**
         * Runs for both detail and round events. A round event leaves the URL unchanged, so the
         * equals check skips the reload.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DataChangedEvent event) {
            String url = getPageUrl();
            // Example: the first detail response makes the URL non-empty and different from a null
            // currentUrl, so it is stored and loaded. Later identical responses change nothing.
            if (!TextUtils.isEmpty(url) && !url.equals(currentUrl)) {
                currentUrl = url;
                webView.loadUrl(UrlBuilder.buildUrl(currentUrl, true));
            }
        }

        @OnClick(R.id.tv_tip)
        void onTipClick() {
            // Taps do nothing until a failure has been recorded. After a failure the tip shows a
            // waiting text and the current page is reloaded.
            if (pageNotFound) {
                pageNotFound = false;
                tvTip.setText(R.string.wait_please);
                webView.reload();
            }
        }
    }

    /**
     * Native detail page. refreshViews copies the id and both responses from the activity and then
     * fills in the time, place, netbar grid, member count and grid, the top three awards and the
     * sign button state.
     */
    public static class DetailFragment extends Fragment {
        @BindView(R.id.competition_time)
        TextView competitionTime;
        @BindView(R.id.competition_place)
        TextView competitionPlace;
        @BindView(R.id.recycler_view_netbar)
        RecyclerView rvNetbar;
        @BindView(R.id.competition_member)
        TextView competitionMember;
        @BindView(R.id.recycler_view_member)
        RecyclerView recyclerViewMember;
        @BindView(R.id.competition_sign)
        Button competitionSign;

        @BindView(R.id.competition_team_layout)
        RelativeLayout competitionTeamLayout;

        @BindView(R.id.competition_team_div)
        View competitionTeamDiv;

        @BindView(R.id.iv_rewards)
        ImageView ivRewards;

        @BindView(R.id.layout_rewards)
        View layoutRewards;

        @BindView(R.id.tv_champion)
        TextView tvChampion;

        @BindView(R.id.tv_runnerup)
        TextView tvRunnerup;

        @BindView(R.id.tv_third)
        TextView tvThird;

        /**
         * Created in initRecyclerViews. refreshViews uses it without a null check, which the call
         * order in onActivityCreated allows.
         */
        private CompetitionRoundNetbarAdapter netbarAdapter;

        /**
         * Copied from info.ftype in updateDetailInfo. A value of 1 shows the team row and makes
         * sign-up open the popup; any other value opens the single sign-up screen.
         */
        private int teamType;
        /**
         * Created on the first team sign-up and reused afterwards; setResponse gives it the latest
         * round data before each show.
         */
        private MatchSignSelectPopupWindow signPopup;

        /**
         * Local copy of the activity's id, refreshed in refreshViews and used by the click
         * handlers.
         */
        private long competitionId;

        /**
         * Local copies of the activity's responses, refreshed in refreshViews. The static click
         * helpers read these copies instead of the activity's fields.
         */
        private CompetitionRoundBeans.Response roundResponse;
        private CompetitionInfoDetailBeans.Response detailResponse;

        private CompetitionMemberAdapter memberAdapter;

        /**
         * Netbars are laid out in a 4-column grid and members in a 6-column grid, and nested
         * scrolling is turned off for both lists.
         */
        private void initRecyclerViews() {
            CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) getActivity();
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            rvNetbar.setLayoutManager(layoutManager);
            rvNetbar.setNestedScrollingEnabled(false);
            netbarAdapter = new CompetitionRoundNetbarAdapter(activity);
            rvNetbar.setAdapter(netbarAdapter);
            GridLayoutManager memberLayoutMananger = new GridLayoutManager(activity, 6);
            recyclerViewMember.setLayoutManager(memberLayoutMananger);
            recyclerViewMember.setNestedScrollingEnabled(false);
            memberAdapter = new CompetitionMemberAdapter(activity);
            recyclerViewMember.setAdapter(memberAdapter);
            // The sign button starts disabled, and only updateSignButton enables it once a round
            // response is present.
            competitionSign.setEnabled(false);
        }

        /**
         * A detail response with needUpdate 1 blocks sign-up with a toast. Team competitions show
         * the selection popup. Other competitions open the single sign-up screen with the first
         * round doc, the game id and the dynamic fields. With no doc, an unknown-error toast is
         * shown instead.
         */
        private static void showMatchDialog(final DetailFragment fragment, View view, JoinPoint joinPoint) {
            if (fragment.detailResponse != null && fragment.detailResponse.getData() != null
                    && fragment.detailResponse.getData().getNeedUpdate() == 1) {
                Toast.makeText(fragment.getActivity(), R.string.competition_sign_update_need, Toast.LENGTH_SHORT).show();
                return;
            }
            final CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) fragment.getActivity();
            if (fragment.teamType == 1) {
                if (fragment.signPopup == null) {
                    fragment.signPopup = new MatchSignSelectPopupWindow(activity, fragment.competitionId, fragment.roundResponse);
                }
                // The popup is not shown again while it is already showing.
                if (!fragment.signPopup.isShowing()) {
                    fragment.signPopup.setResponse(fragment.roundResponse);
                    // Anchored at the bottom, with its y offset raised by the navigation bar
                    // height.
                    fragment.signPopup.showAtLocation(fragment.getView(),
                            Gravity.BOTTOM,
                            0,
                            UiUtils.getNavigationBarHeight(activity));
                }
            } else {
                CompetitionRoundBeans.Doc doc = null;
                // gameId stays 0 and fields stay null when the detail response has no dynamic
                // fields; the single sign-up screen receives them like that.
                long gameId = 0;
                ArrayList<CompetitionInfoDetailBeans.DynamicField> fields = null;
                if (fragment.roundResponse != null && fragment.roundResponse.getData() != null
                        && fragment.roundResponse.getData().getDocs() != null
                        && fragment.roundResponse.getData().getDocs().size() > 0) {
                    doc = fragment.roundResponse.getData().getDocs().get(0);
                }
                if (fragment.detailResponse != null && fragment.detailResponse.getData() != null
                        && fragment.detailResponse.getData().getDynamicFields() != null) {
                    fields = fragment.detailResponse.getData().getDynamicFields();
                    gameId = fragment.detailResponse.getData().getInfo().getFgameid();
                }
                if (doc != null) {
                    MatchSignSingleActivity.launch(activity, fragment.competitionId, gameId, doc, fields);
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.error_unkonwn, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Resolves an Activity from the context of the clicked View, which is args[0] of the join
         * point built in showMatchSign. A session id of 0 opens the login screen; any other id
         * proceeds to showMatchDialog. Always returns null.
         */
        private static final Object guardLoginThenShowSign(DetailFragment fragment, View view,
                                                           JoinPoint joinPoint,
                                                           AuthInternal internal,
                                                           ProceedingJoinPoint pjp) {
            Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
            if (SessionManager.getImid() == 0) {
                activity.startActivity(LoginActivity.createIntent(activity, null, true));
            } else {
                showMatchDialog(fragment, view, pjp);
            }
            return null;
        }

        /**
         * Static parts created once by the static block below. Each describes the method whose
         * runtime join point is handed to the matching guard.
         */
        private static JoinPoint.StaticPart joinPointOnTeamClick;
        private static JoinPoint.StaticPart joinPointShowMatchSign;

        static {
            initJoinPoints();
        }

        /**
         * The method name, declaring type and parameter strings given to makeMethodSig describe
         * onTeamClick and showMatchSign.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("CompetitionInfoDetailActivity.java", DetailFragment.class);
            joinPointOnTeamClick = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onTeamClick", "com.ixtevo.ff.ui.CompetitionInfoDetailActivity$DetailFragment", "android.view.View", "view", "", "void"), 438);
            joinPointShowMatchSign = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showMatchSign", "com.ixtevo.ff.ui.CompetitionInfoDetailActivity$DetailFragment", "android.view.View", "view", "", "void"), 459);
        }

        /**
         * Builds a join point holding this fragment and the clicked view, then lets the login
         * guard decide between the login screen and showMatchDialog.
         */
        private void showMatchSign(View view) {
            JoinPoint joinPoint = Factory.makeJP(joinPointShowMatchSign, this, this, view);
            guardLoginThenShowSign(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        /**
         * The apply status falls back to 1 through Defaults.intOrDefault. 1: the sign button is
         * enabled. 2: it is disabled with the finished text. 3: it shows the report text and is
         * enabled only when a jump URL exists. 4: it is disabled with the signed text. Any other
         * value: it is disabled with the sign text. Example: status 3 with an empty jumpUrl gives
         * a disabled report button.
         */
        private void updateSignButton(CompetitionRoundBeans.Response response) {
            switch (Defaults.intOrDefault(response.getData().getApplyStatus(), 1)) {
                case 1:
                    competitionSign.setEnabled(true);
                    competitionSign.setText(R.string.competition_sign);
                    break;
                case 2:
                    competitionSign.setEnabled(false);
                    competitionSign.setText(R.string.competition_status_sign_finish);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(response.getData().getJumpUrl())) {
                        competitionSign.setEnabled(true);
                    } else {
                        competitionSign.setEnabled(false);
                    }
                    competitionSign.setText(R.string.competition_view_report);
                    break;
                case 4:
                    competitionSign.setEnabled(false);
                    competitionSign.setText(R.string.competition_status_signed);
                    break;
                default:
                    competitionSign.setEnabled(false);
                    competitionSign.setText(R.string.competition_sign);
                    break;
            }
        }

        @OnClick(R.id.competition_sign)
        void onSignClick(View view) {
            CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) getActivity();
            // Only status 3 with a jump URL opens the report page in a browser. Every other case,
            // including a null roundResponse, goes through the login guard to sign-up.
            if (activity != null && roundResponse != null && roundResponse.getData() != null &&
                    Defaults.intOrDefault(roundResponse.getData().getApplyStatus(), 1) == 3
                    && ! TextUtils.isEmpty(roundResponse.getData().getJumpUrl())) {
                BrowserTitleActivity.startWithUrl(activity, getString(R.string.competition_report_title),
                        roundResponse.getData().getJumpUrl(), 2);
            } else {
                showMatchSign(view);
            }
        }

        /**
         * Follows the same pattern as showMatchSign, but the guard proceeds to openAppliedTeams.
         */
        @OnClick(R.id.competition_team_layout)
        void onTeamClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(joinPointOnTeamClick, this, this, view);
            guardLoginThenOpenTeams(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        /**
         * Resolves an Activity from the clicked View's context. A session id of 0 opens the login
         * screen; otherwise the applied teams screen opens. Always returns null.
         */
        private static final Object guardLoginThenOpenTeams(DetailFragment fragment, View view,
                                                            JoinPoint joinPoint,
                                                            AuthInternal internal,
                                                            ProceedingJoinPoint pjp) {
            Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
            if (SessionManager.getImid() == 0) {
                activity.startActivity(LoginActivity.createIntent(activity, null, true));
            } else {
                openAppliedTeams(fragment, view, pjp);
            }
            return null;
        }

        /**
         * Does nothing when the fragment is no longer attached to an activity.
         */
        private static final void openAppliedTeams(final DetailFragment fragment, View view, JoinPoint joinPoint) {
            CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) fragment.getActivity();
            if (activity != null) {
                AppliedTeamActivity.start(activity, fragment.competitionId);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_competition_info_detail1, container, false);
            ButterKnife.bind(this, view);
            // Registered for as long as the view exists and unregistered in onDestroyView.
            EventBus.getDefault().register(this);

            return view;
        }

        /**
         * Each event re-applies both stored responses, whichever one actually changed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DataChangedEvent event) {
            refreshViews();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The adapters must exist before refreshViews, which uses netbarAdapter and
            // memberAdapter without null checks.
            initRecyclerViews();
            refreshViews();
        }

        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        }

        /**
         * Copies first, so the click handlers see the same data that is shown. A null response is
         * skipped, leaving its views unchanged. Only the first round doc supplies the place and
         * the netbars.
         */
        void refreshViews() {
            CompetitionInfoDetailActivity activity = (CompetitionInfoDetailActivity) getActivity();
            if (activity != null) {
                this.competitionId = activity.competitionId;
                this.roundResponse = activity.roundResponse;
                this.detailResponse = activity.detailResponse;

                if (detailResponse != null) {
                    updateDetailInfo(detailResponse);
                }

                if (roundResponse != null && roundResponse.getData() != null) {
                    updateSignButton(roundResponse);
                    if (roundResponse.getData() != null && roundResponse.getData().getDocs() != null
                            && roundResponse.getData().getDocs().size() > 0) {
                        CompetitionRoundBeans.Doc doc = roundResponse.getData().getDocs().get(0);
                        competitionPlace.setText(getResources().getString(R.string.competition_place,
                                Defaults.stringOrEmpty(doc.getAddress())));
                        netbarAdapter.setNetbars(doc.getInfo());
                        netbarAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        /**
         * The joined count stays 0 when info is missing. The team row and divider are only ever
         * made visible here, never hidden.
         */
        void updateDetailInfo(CompetitionInfoDetailBeans.Response response) {
            int fjoinedcount = 0;
            if (response.getData() != null && response.getData().getInfo() != null) {
                competitionTime.setText(getResources().getString(R.string.competition_time,
                                Defaults.stringOrEmpty(response.getData().getInfo().getFtime())));
                teamType = response.getData().getInfo().getFtype();
                if (teamType == 1) {
                    competitionTeamLayout.setVisibility(View.VISIBLE);
                    competitionTeamDiv.setVisibility(View.VISIBLE);
                }
                fjoinedcount = Defaults.intOrZero(response.getData().getInfo().getFjoinedcount());
            }
            // The awards section is shown only when there are at least three awards; otherwise it
            // is hidden.
            if (response.getData() != null && response.getData().getAward() != null
                    && response.getData().getAward().size() > 2) {
                // Show the top three awards, ordered by rank
                ivRewards.setVisibility(View.VISIBLE);
                layoutRewards.setVisibility(View.VISIBLE);
                List<CompetitionInfoDetailBeans.Award> awardList = response.getData().getAward();
                // Sorts the response's own list in place by ascending rank, using explicit
                // comparisons. Example: ranks [3, 1, 2] become [1, 2, 3], so the rank 1 award goes
                // to tvChampion. Sorting again on later refreshes leaves the order unchanged.
                Collections.sort(awardList, new Comparator<CompetitionInfoDetailBeans.Award>() {

                    @Override
                    public int compare(CompetitionInfoDetailBeans.Award lhs, CompetitionInfoDetailBeans.Award rhs) {
                        if (lhs.getRank() > rhs.getRank()) {
                            return 1;
                        } else if (lhs.getRank() < rhs.getRank()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                tvChampion.setText(awardList.get(0).getAwardValue());
                tvRunnerup.setText(awardList.get(1).getAwardValue());
                tvThird.setText(awardList.get(2).getAwardValue());
            } else {
                ivRewards.setVisibility(View.GONE);
                layoutRewards.setVisibility(View.GONE);
            }

            // Formats the joined count into the member label, showing 0 when info was missing.
            competitionMember.setText(getResources().getString(R.string.competition_member, fjoinedcount));

            // The member grid is replaced only when the response includes users; otherwise the
            // previous list stays.
            if(response.getData() != null && response.getData().getUser() != null){
                memberAdapter.setMembers(response.getData().getUser());
                memberAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_info_detail);
        CompetitionPagerAdapter pagerAdapter = new CompetitionPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive, so every fragment stays registered on the
        // EventBus and receives each DataChangedEvent.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // Shows the preview from the intent straight away; network loading starts in onResume.
        readIdFromIntent();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_competition_info_detail, menu);
        // Captured so that later responses and collect toggles can change the icon.
        favorMenuItem = menu.findItem(R.id.menu_favor);
        refreshFavorIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_favor:
                // root is passed as the clicked view so the login guard can resolve an activity
                // from its context.
                submitCollectCompetition(root);
                break;
            case R.id.menu_share:
                doShare();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        loadRound();
    }

    /**
     * Only a status of 1 gets the favor icon; -1, 0 and any other value get the unfavor icon.
     */
    final void refreshFavorIcon() {
        if (favorMenuItem != null) {
            if (favorStatus == 1) {
                favorMenuItem.setIcon(R.drawable.favor_selector);
            } else {
                favorMenuItem.setIcon(R.drawable.unfavor_selector);
            }
        }
    }

    /** The form the other screens call; the same as launch. */
    public static void start(Activity activity, long competitionId) {
        launch(activity, competitionId);
    }

    /**
     * Logs through EventLogModule with a join point holding the caller and the boxed id, then
     * starts the screen with only "id". The title, time and image come later from the responses.
     */
    @EventLog(btnName = "赛事活动", btnLocation = "推送")
    public static void launch(Activity activity, long competitionId) {
        JoinPoint joinPoint = Factory.makeJP(
                joinPointLaunch, null, null, activity, Conversions.longObject(competitionId));
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = new Intent(activity, CompetitionInfoDetailActivity.class);
        intent.putExtra("id", competitionId);
        startIntent(activity, intent);
    }

    /**
     * Passes the row's titles, start time and image so applyIntentExtras can show them before any
     * response arrives.
     */
    public static void launchFromInfoRow(Activity activity, long competitionId, CompetitionInfoListBeans.Row row) {
        Intent intent = new Intent(activity, CompetitionInfoDetailActivity.class);
        intent.putExtra("id", competitionId);
        intent.putExtra("toolbar_title", row.getMatchTitle());
        intent.putExtra("title", row.getMatchName());
        intent.putExtra("time", row.getStartTime());
        intent.putExtra("image", row.getImgUrl());
        startIntent(activity, intent);
    }

    /**
     * Every launcher starts the screen through this single method.
     */
    private static void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * No toolbar_title is passed, so the default competition title is used.
     */
    public static void launchFromMyCompetition(Activity activity, MyCompetitionBeans.Row row) {
        Intent intent = new Intent(activity, CompetitionInfoDetailActivity.class);
        intent.putExtra("id", row.getFmatchid());
        intent.putExtra("title", row.getFtitle());
        intent.putExtra("time", row.getFstarttime());
        intent.putExtra("image", row.getFlogo());
        startIntent(activity, intent);
    }

    @EventLog(btnName = "赛事分享", btnLocation = "赛事活动")
    private void doShare() {
        JoinPoint joinPoint = Factory.makeJP(joinPointDoShare, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
        ShareDialog.share(this, shareModel);
    }

    /**
     * Wraps the collect action in a join point holding the view and sends it through guardLogin.
     */
    private void submitCollectCompetition(final View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointCollect, this, this, view);
        guardLogin(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Chooses "cancel" when favorStatus is 1 and "add" otherwise. On status 0 it flips
     * favorStatus, refreshes the icon, reports success and posts a
     * CollectionEvents.CompetitionEvent for other screens. Example: favorStatus 1 sends "cancel",
     * and on success it becomes 0 with the unfavor icon. Any other status or an error reports
     * failure and leaves the state unchanged.
     */
    private static final void collectCompetition(final CompetitionInfoDetailActivity activity, View view, JoinPoint joinPoint) {
        // Kept final so that both callbacks report the action that was actually sent, even if
        // favorStatus changes before the reply.
        final String action = activity.favorStatus == 1 ?
                "cancel" : "add";
        Map<String, String> params = SearchParams.matchCollectParams(activity.competitionId, action);
        Consumer<CommonResponse> onSuccess = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                Logger.debug(CompetitionInfoDetailActivity.class.getSimpleName(),
                        "submitCollectCompetition onNext " + BaseActivity.gson.toJson(response));
                if (response.getStatus() == 0) {
                    // Flips the local state instead of reading it back, so it stays in step with
                    // the request that succeeded.
                    if (activity.favorStatus == 1) {
                        activity.favorStatus = 0;
                    } else {
                        activity.favorStatus = 1;
                    }
                    activity.refreshFavorIcon();
                    UiUtils.showCollectResult(activity, action, true, response);
                    EventBus.getDefault().post(new CollectionEvents.CompetitionEvent(activity.competitionId,
                            action, true));
                } else {
                    UiUtils.showCollectResult(activity, action, false, response);
                }
            }
        };
        Consumer onError = new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                Logger.debug(CompetitionInfoDetailActivity.class.getSimpleName(),
                        "submitCollectCompetition onError");
                UiUtils.showCollectResult(activity, action, false, null);
            }
        };
        // The request is built from params. Callbacks run on the main thread, and
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed so the
        // callbacks never touch a destroyed screen.
        WebHelper.collectCompetition(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<CommonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Resolves an Activity from the context of the View in the join point's arguments. A session
     * id of 0 opens the login screen; otherwise collectCompetition runs. Always returns null.
     */
    private static final Object guardLogin(CompetitionInfoDetailActivity activity, View view,
                                   JoinPoint joinPoint,
                                   AuthInternal internal,
                                   ProceedingJoinPoint pjp) {
        Activity currentActivity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0) {
            currentActivity.startActivity(LoginActivity.createIntent(currentActivity, null, true));
        } else {
            collectCompetition(activity, view, pjp);
        }
        return null;
    }

    private void readIdFromIntent() {
        // A missing extra gives 0, which is then used in both requests.
        competitionId = getIntent().getLongExtra("id", 0);
        applyIntentExtras();
    }

    /**
     * Every extra is optional. The toolbar falls back to the default title string, and a missing
     * title, time or image leaves that view as the layout defines it.
     */
    private void applyIntentExtras() {
        Intent intent = getIntent();
        String toolbarTitle = intent.getStringExtra("toolbar_title");
        setTitle(TextUtils.isEmpty(toolbarTitle) ? getString(R.string.competition_info_title)
                : toolbarTitle);
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            competitionTitle.setText(title);
        }
        String timeString = intent.getStringExtra("time");
        if (!TextUtils.isEmpty(timeString)) {
            competitionTime.setText(getResources().getString(R.string.competition_time,
                    timeString));
        }
        String imgUrl = intent.getStringExtra("image");
        if (!TextUtils.isEmpty(imgUrl)) {
            // match_loading is shown as the placeholder while the image loads.
            ImageLoader2.loadWithPlaceholder(this, imgUrl, R.drawable.match_loading, image);
        }
    }
    /**
     * Fetches competition detail. Status 0 updates the time, share model and favor state, then
     * stores the response and notifies the fragments; any other status shows the server's error.
     */
    private void loadDetail() {
        Consumer<CompetitionInfoDetailBeans.Response> onSuccess
                = new Consumer<CompetitionInfoDetailBeans.Response>() {
            @Override
            public void accept(CompetitionInfoDetailBeans.Response response) throws Exception {
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().getInfo() != null) {
                        competitionTime.setText(getResources().getString(R.string.competition_time,
                                Defaults.stringOrEmpty(response.getData().getInfo().getFtime())));
                        shareModel = response.getData().getShareModel();
                        if (shareModel != null) {
                            // Fills in the type and the match id that the share dialog receives.
                            shareModel.setType(202);
                            shareModel.setId(response.getData().getInfo().getFmatchid());
                        }
                        // The favor state is taken from the server on every load, overwriting any
                        // local toggle.
                        favorStatus = response.getData().getInfo().getHasCollect();
                        refreshFavorIcon();
                    }
                    // Stored and announced even when data or info is null, so the fragments
                    // receive the response and skip whatever is missing.
                    CompetitionInfoDetailActivity.this.detailResponse = response;
                    EventBus.getDefault().post(new DataChangedEvent());
                } else {
                    FileUtils.showResponseError(CompetitionInfoDetailActivity.this, response, R.string.load_competition_detail_fail);
                }
            }
        };

        Consumer onError = new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                String text = getString(R.string.load_competition_detail_fail);
                Toast.makeText(CompetitionInfoDetailActivity.this, text, Toast.LENGTH_LONG).show();
            }
        };
        // Requests are keyed by competitionId; on a network error only the long toast is shown and
        // the stored response stays as it was.
        WebHelper.getCompetitionDetail(SearchParams.matchCountParams(competitionId, 12))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CompetitionInfoDetailBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Fetches round data. Status 0 replaces the title and, when present, the logo shown from the
     * intent preview, then stores the response and notifies the fragments.
     */
    private void loadRound() {
        Consumer<CompetitionRoundBeans.Response> onSuccess
                = new Consumer<CompetitionRoundBeans.Response>() {
            @Override
            public void accept(CompetitionRoundBeans.Response response) throws Exception {
                if (response.getStatus() == 0) {
                    if (response.getData() != null) {
                        // A missing match title clears the title instead of keeping the preview
                        // text.
                        competitionTitle.setText(Defaults.stringOrEmpty(response.getData().getMatchTitle()));
                        if (! TextUtils.isEmpty(response.getData().getMatchLogo())) {
                            ImageLoader2.loadWithPlaceholder(CompetitionInfoDetailActivity.this, response.getData().getMatchLogo(),
                                    R.drawable.match_loading, image);
                        }
                    }
                    // Stored even when data is null; DetailFragment then skips the sign button and
                    // place, because updateSignButton would need data.
                    CompetitionInfoDetailActivity.this.roundResponse = response;
                    EventBus.getDefault().post(new DataChangedEvent());
                } else {
                    FileUtils.showResponseError(CompetitionInfoDetailActivity.this, response, R.string.load_competition_round_fail);
                }
            }
        };

        Consumer onError = new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                String text = getString(R.string.load_competition_round_fail);
                Toast.makeText(CompetitionInfoDetailActivity.this, text, Toast.LENGTH_LONG).show();
            }
        };
        WebHelper.getCompetitionRounds(SearchParams.matchIdParams(competitionId))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CompetitionRoundBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Set by the static block below during class initialization, so they exist before launch,
     * doShare or submitCollectCompetition can run.
     */
    private static JoinPoint.StaticPart joinPointLaunch;
    private static JoinPoint.StaticPart joinPointDoShare;
    private static JoinPoint.StaticPart joinPointCollect;

    /**
     * The signatures describe launch (an Activity and a long id), doShare (no parameters) and
     * submitCollectCompetition (one View).
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CompetitionInfoDetailActivity.java", CompetitionInfoDetailActivity.class);
        joinPointLaunch = factory.makeSJP("method-execution", factory.makeMethodSig("9", "launch", "com.ixtevo.ff.ui.CompetitionInfoDetailActivity", "android.app.Activity:long", "activity:id", "", "void"), 125);
        joinPointDoShare = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doShare", "com.ixtevo.ff.ui.CompetitionInfoDetailActivity", "", "", "", "void"), 206);
        joinPointCollect = factory.makeSJP("method-execution", factory.makeMethodSig("2", "submitCollectCompetition", "com.ixtevo.ff.ui.CompetitionInfoDetailActivity", "android.view.View", "view", "", "void"), 212);
    }

    static {
        initJoinPoints();
    }

}
