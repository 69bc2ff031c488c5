/*
 * Shows one betting match: a header with both teams, score, bet shares and odds, and a bottom area
 * swapped between a tip, a bet summary, a betting form and a result view. onCreate takes either a
 * whole Match or just an id from the intent. Each onResume fetches the GuessDetail, which is kept
 * in gambleDetail and drives the header and the choice of bottom helper. A handler task ticks each
 * second, counting down the match held in gambleDetail and refreshing the bet buttons, until
 * onDestroy removes it. Every inner helper inflates its layout into layoutBottom through
 * inflateInto, replacing the previous one.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.GuessDetail;
import com.ixtevo.ff.data.api.bet.GuessJoin;
import com.ixtevo.ff.data.api.bet.Match;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.NetworkUtils;
import com.ixtevo.ff.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class GambleDetailActivity extends BaseActivity2 {

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar_left)
    ImageView ivAvatarLeft;
    @BindView(R.id.tv_name_left)
    TextView tvNameLeft;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_batting_left)
    TextView tvBattingLeft;
    @BindView(R.id.tv_bet_left)
    TextView tvBetLeft;
    @BindView(R.id.iv_avatar_right)
    ImageView ivAvatarRight;
    @BindView(R.id.tv_name_right)
    TextView tvNameRight;
    @BindView(R.id.tv_batting_right)
    TextView tvBattingRight;
    @BindView(R.id.tv_bet_right)
    TextView tvBetRight;

    @BindView(R.id.tv_percent_left)
    TextView tvPercentLeft;
    @BindView(R.id.tv_percent_right)
    TextView tvPercentRight;
    @BindView(R.id.v_percent_left)
    View vPercentLeft;
    @BindView(R.id.v_percent_right)
    View vPercentRight;
    @BindView(R.id.tv_odds_left)
    TextView tvOddsLeft;
    @BindView(R.id.tv_odds_right)
    TextView tvOddsRight;

    @BindView(R.id.status)
    View status;
    @BindView(R.id.header_background)
    View viewHeaderBackground;

    /**
     * Id of the match to load. A value of 0 means none was supplied; onCreate treats that as an
     * error and onResume skips loading.
     */
    int gambleId = 0;

    /**
     * Created in onCreate and used only for the once-a-second refreshTask; onDestroy removes the
     * task from it.
     */
    private Handler handler;

    /**
     * Latest server response. It is null until the first load succeeds and is replaced again after
     * a successful bet. refreshTask mutates its Match in place, so the bet-click checks see the
     * counted-down values.
     */
    private GuessDetail gambleDetail;

    // counts the betting time down once a second
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // A null gambleDetail is allowed, which is the state between onCreate and the first
            // successful load; updateBetButtons then hides the buttons.
            Match match = gambleDetail == null ? null : gambleDetail.getMatch();

            // Only an open match (status 0) counts down. Example: timestamp 1 becomes 0, and
            // updateBetButtons hides the buttons through its zero branch. On the next tick it
            // becomes -1, status switches to 1 and the status line shows the betting-closed text.
            if (match != null && match.getMatchStatus() == 0) {
                match.setMatchTimestamp(match.getMatchTimestamp() - 1L);

                if (match.getMatchTimestamp() < 0L) {
                    match.setMatchStatus(1);
                }
            }

            updateBetButtons(match);

            // Reposts itself every time, so the loop runs until onDestroy removes the callback.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Builds an intent carrying only the id. The header stays unfilled until loadGamble returns.
     */
    public static Intent createIntentById(Context context, int id) {
        Intent intent = new Intent(context, GambleDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Builds an intent carrying the serialized Match, so onCreate can fill the header at once and
     * take the id from getMatchId.
     */
    public static Intent createIntentWithMatch(Context context, Match match) {
        Intent intent = new Intent(context, GambleDetailActivity.class);
        intent.putExtra("gamble", match);
        return intent;
    }

    /**
     * Turns remaining seconds into the status text. A full day or more shows the end format with
     * matchTime; otherwise it shows HH:MM:SS. For example, 3725 seconds gives 01:02:05, while
     * 90000 seconds is over one day and gives the end format.
     */
    private String formatCountdown(long time, String matchTime) {
        long days = time / (24 * 60 * 60L);
        String displayTime;
        if (days > 0) {
            displayTime = getString(R.string.gamble_status_end_format, matchTime);
        } else {
            time = time % (24 * 60 * 60L);
            long hours = time / (60 * 60L);
            time = time % (60 * 60L);
            long minute = time / 60;
            time = time % 60;
            long seconds = time;
            displayTime = getString(R.string.gamble_status_bet_time, String.format("%02d:%02d:%02d", hours, minute, seconds));
        }

        return displayTime;
    }

    /**
     * Results are handled on the main thread. bindUntilEvent(DESTROY) drops the subscription once
     * the activity is destroyed, so late responses do not reach the views.
     */
    private void loadGamble(int gambleId) {
        Consumer<GenericsBeans.BaseResponse<GuessDetail>> onResponseListener =
            new Consumer<GenericsBeans.BaseResponse<GuessDetail>>() {
                @Override
                public void accept(GenericsBeans.BaseResponse<GuessDetail> response) throws Exception {
                    // Status 0 is success: the data replaces gambleDetail before showMatch and
                    // showGuessDetail read it. Any other status shows a tip built by
                    // ResponseBeans.error from the response and a fallback string chosen by
                    // connectivity.
                    if (response.getStatus() == 0) {
                        gambleDetail = response.getData();
                        showMatch(gambleDetail.getMatch());
                        showGuessDetail(gambleDetail);
                    } else {  // failed
                        int errorString =
                            NetworkUtils.isNetworkAvailable(GambleDetailActivity.this) ?
                                R.string.error_unkonwn :
                                R.string.tip_check_network_first;
                        String errMsg = ResponseBeans.error(response, getString(errorString));

                        new TipHelper(errMsg);
                    }
                }
            };

        Consumer<Object> onResponseErrorListener = new Consumer<Object>() {
            @Override
            public void accept(Object throwable) throws Exception {
                // Transport failures pick the message by connectivity: no network gives the
                // check-network tip, otherwise the generic error is shown.
                int errorString = NetworkUtils.isNetworkAvailable(GambleDetailActivity.this)
                    ? R.string.error_unkonwn
                    : R.string.tip_check_network_first;
                new TipHelper(getString(errorString));
            }
        };

        WebHelper.getGuess(gambleId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onResponseListener, onResponseErrorListener);
    }

    /**
     * Handles four cases. With no match or a zero countdown, both buttons and the status line are
     * hidden. With a non-zero status, the betting-closed text shows and the buttons are hidden.
     * Otherwise the countdown shows and both buttons are visible.
     */
    private void updateBetButtons(Match match) {
        if (match == null) {
            tvStatus2.setVisibility(View.GONE);
            tvBetLeft.setVisibility(View.INVISIBLE);
            tvBetRight.setVisibility(View.INVISIBLE);
        } else if (match.getMatchStatus() != 0) {
            tvStatus2.setVisibility(View.VISIBLE);
            tvStatus2.setText(R.string.gamble_status_bet_end);
            tvBetLeft.setVisibility(View.INVISIBLE);
            tvBetRight.setVisibility(View.INVISIBLE);
        } else if (match.getMatchTimestamp() == 0) {
            tvStatus2.setVisibility(View.GONE);
            tvBetLeft.setVisibility(View.INVISIBLE);
            tvBetRight.setVisibility(View.INVISIBLE);
        } else {
            tvStatus2.setVisibility(View.VISIBLE);
            tvStatus2.setText(formatCountdown(match.getMatchTimestamp(), match.getMatchTime()));
            tvBetLeft.setVisibility(View.VISIBLE);
            tvBetRight.setVisibility(View.VISIBLE);

            // Joins are keyed by team id. A team with no join or a zero bet gets the plain bet
            // look; one with an existing bet gets the add-bet look.
            if (gambleDetail != null && gambleDetail.getJoins() != null) {
                GuessJoin guessJoin = gambleDetail.getJoins().get(match.getTeamAId());
                setBetButtonState(tvBetLeft, guessJoin == null || guessJoin.getBetNum() == 0);

                guessJoin = gambleDetail.getJoins().get(match.getTeamBId());
                tvBetRight.setText(guessJoin == null || guessJoin.getBetNum() == 0
                        ? R.string.gamble_detail_bet
                        : R.string.gamble_detail_bet_add);
                setBetButtonState(tvBetRight, guessJoin == null || guessJoin.getBetNum() == 0);
            }
        }
    }

    /**
     * From KitKat on, the status bar is made translucent and its height is read from the platform
     * dimen. The status spacer and header background are made taller by that height, and the
     * toolbar gets it as top margin. Below KitKat the height stays 0, so only the base sizes
     * apply.
     */
    void applyStatusBarInset() {
        Resources resources = getResources();

        int bg_header_height = resources.getDimensionPixelSize(R.dimen.bet_detail_header_height);

        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // 透明の StatusBarの下に表示されるようにする
        RelativeLayout.LayoutParams layoutParamsStatus = (RelativeLayout.LayoutParams) status.getLayoutParams();
        layoutParamsStatus.height = resources.getDimensionPixelSize(R.dimen.actionbar_height) + statusBarHeight;
        status.setLayoutParams(layoutParamsStatus);

        // 背景広げる
        RelativeLayout.LayoutParams layoutParamsHeader = (RelativeLayout.LayoutParams) viewHeaderBackground.getLayoutParams();
        layoutParamsHeader.height = bg_header_height + statusBarHeight;
        viewHeaderBackground.setLayoutParams(layoutParamsHeader);

        // ActionBarをしたげようにする
        FrameLayout.LayoutParams layoutParamsToolbar = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParamsToolbar.setMargins(0, statusBarHeight, 0, 0);
    }

    /**
     * enable means no bet yet: the plain bet label with white text on sign_btn_selector. Otherwise
     * the add-bet label is shown in red text on round_red_border.
     */
    void setBetButtonState(TextView button, boolean enable) {
        if (enable) {
            button.setText(R.string.gamble_detail_bet);
            button.setBackgroundResource(R.drawable.sign_btn_selector);
            button.setTextColor(ContextCompat.getColor(this, R.color.font_ffffff_raw));
        } else {
            button.setText(R.string.gamble_detail_bet_add);
            button.setBackgroundResource(R.drawable.round_red_border);
            button.setTextColor(ContextCompat.getColor(this, R.color.font_ff6060_raw));
        }
    }

    /**
     * Called with the intent's Match in onCreate and again with each fetched one, so every header
     * field is overwritten each time.
     */
    protected void showMatch(Match match) {
        setTitle(match.getCompetitionName());

        ImageLoader2.loadWithPlaceholder(this, match.getLogoA(), R.drawable.gamble_loading, ivAvatarLeft);
        tvNameLeft.setText(match.getTeamA());
        ImageLoader2.loadWithPlaceholder(this, match.getLogoB(), R.drawable.gamble_loading, ivAvatarRight);
        tvNameRight.setText(match.getTeamB());

        tvStatus.setText(match.getMatchStatusShow());
        tvResult.setText(Html.fromHtml(getString(R.string.gamble_list_score_format, match.getScoreA(), match.getScoreB())));
        tvTime.setText(match.getMatchTime());

        // Example: with totals 300 and 100, the left gets (int)(100.0*300/400) = 75% and the right
        // 100-75 = 25%, so the pair sums to 100. The bar views use the raw totals as layout
        // weights. With a total of 0, both labels show 0% and the weights are left unchanged.
        int total = match.getBetTotalA() + match.getBetTotalB();
        if (total == 0) {
            tvPercentLeft.setText("0%");
            tvPercentRight.setText("0%");
        } else {
            int percentLeft = (int) (100.0 * match.getBetTotalA() / total);
            tvPercentLeft.setText(String.format("%d%%", percentLeft));
            tvPercentRight.setText(String.format("%d%%", 100 - percentLeft));

            LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) vPercentLeft.getLayoutParams();
            paramsLeft.weight = match.getBetTotalA();
            vPercentLeft.setLayoutParams(paramsLeft);

            LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) vPercentRight.getLayoutParams();
            paramsRight.weight = match.getBetTotalB();
            vPercentRight.setLayoutParams(paramsRight);
        }

        tvOddsLeft.setText(String.format("%.2f", match.getOddsA()));
        tvOddsRight.setText(String.format("%.2f", match.getOddsB()));

        // Re-evaluates the bet buttons at once instead of waiting up to a second for refreshTask.
        updateBetButtons(match);
    }


    /**
     * With joins and status 3, one join shows the single result and two or more show the two-team
     * result. With joins and any other status, the bet summary shows without buttons (teamId 0).
     * With no joins, a tip invites betting when status is 0 or says betting is over otherwise.
     */
    protected void showGuessDetail(GuessDetail guessDetail) {
        if (guessDetail.getJoins() != null && guessDetail.getJoins().size() > 0) {
            // status 3: the match has a result
            if (guessDetail.getMatch().getMatchStatus() == 3) {
                if (guessDetail.getJoins().size() == 1) {
                    new Result1Helper(guessDetail.getJoins());
                } else {
                    new Result2Helper(guessDetail.getJoins());
                }
            } else {
                new BetHelper(0);
            }
        } else if (guessDetail.getMatch().getMatchStatus() == 0) {
            new TipHelper(getString(R.string.gamble_detail_bet_tip_begin));
        } else {
            new TipHelper(getString(R.string.gamble_status_bet_end_tip));
        }
    }

    /**
     * Clearing layoutBottom first keeps exactly one helper layout on screen. Inflating with
     * attachToRoot true returns layoutBottom itself, so ButterKnife looks the target's ids up
     * inside the bottom area.
     */
    protected void inflateInto(Object target, int layoutId) {
        layoutBottom.removeAllViews();
        ButterKnife.bind(target, LayoutInflater.from(this).inflate(layoutId, layoutBottom, true));
    }

    /**
     * Opens the betting form for team A only while gambleDetail is loaded, status is 0 and the
     * countdown is not 0. These match the states in which updateBetButtons shows the button.
     */
    @OnClick(R.id.tv_bet_left)
    void onBetLeftClick(View v) {
        if (gambleDetail != null
            && gambleDetail.getMatch().getMatchStatus() == 0
            && gambleDetail.getMatch().getMatchTimestamp() != 0) {
            new  BettingHelper(gambleDetail.getMatch().getTeamAId());
        }
    }

    @OnClick(R.id.tv_bet_right)
    void onBetRightClick(View v) {
        if (gambleDetail != null
                && gambleDetail.getMatch().getMatchStatus() == 0
                && gambleDetail.getMatch().getMatchTimestamp() != 0) {
            new BettingHelper(gambleDetail.getMatch().getTeamBId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamble_detail);

        applyStatusBarInset();

        // Posted before any data exists, which refreshTask tolerates; the first tick comes one
        // second after creation.
        handler = new Handler();
        handler.postDelayed(refreshTask, 1000);

        // A Match extra fills the header at once and supplies the id. Otherwise the id comes from
        // the int extra, defaulting to 0.
        if (getIntent().hasExtra("gamble")) {
            Match match = (Match) getIntent().getSerializableExtra("gamble");
            showMatch(match);
            gambleId = match.getMatchId();
        } else {
            gambleId = getIntent().getIntExtra("id", 0);
        }

        // An id of 0 closes the screen after a toast. Otherwise a waiting tip fills the bottom
        // area until the load started in onResume answers.
        if (gambleId == 0) {
            Toast.makeText(this,  R.string.error_unkonwn, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            new TipHelper(getString(R.string.wait_please));
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the self-reposting countdown. Without this, the task would keep running against a
        // destroyed activity.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the login or browser screens refreshes the
        // detail.
        if (gambleId != 0) {
            loadGamble(gambleId);
        }
    }



    /**
     * Shows one line of text in the bottom area, used for waiting, error and betting-state
     * messages.
     */
    class TipHelper {
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public TipHelper(String tip) {
            inflateInto(this, R.layout.layout_gamble_detail_text);

            tvTip.setText(tip);
        }
    }

    /**
     * Fills one team's block of the two-team result. One instance is bound per block, so the same
     * ids resolve under different parents.
     */
    class Result2TeamHelper {
        @BindView(R.id.tv_result2_team_title)
        TextView tvResult2TeamTitle;
        @BindView(R.id.tv_result2_team_result)
        TextView tvResult2TeamResult;
        @BindView(R.id.view_value_background)
        View viewValueBackground;
        @BindView(R.id.tv_value)
        TextView tvValue;

        /**
         * join must not be null, since its win flag and lucre are read unconditionally. A win with
         * lucre 0 shows bet_result2_fall and no number. Any other outcome shows the absolute
         * lucre; for example, -200 displays 200 on the lose background.
         */
        public void bindTeam(View view, String teamName, GuessJoin join) {
            ButterKnife.bind(this, view);

            tvResult2TeamTitle.setText(Html.fromHtml(getString(R.string.gamble_detail_result2_team_format, teamName)));

            tvResult2TeamResult.setText(join.getIsWin() == 1 ? R.string.gamble_detail_result_win : R.string.gamble_detail_result_lose);
            tvResult2TeamResult.setTextColor(ContextCompat.getColor(GambleDetailActivity.this, join.getIsWin() == 1 ? R.color.font_ff6060 : R.color.color_1cccc69));

            if (join.getIsWin() == 1) {
                if (join.getLucre() == 0) {
                    viewValueBackground.setBackgroundResource(R.drawable.bet_result2_fall);
                    tvValue.setText("");
                } else {
                    viewValueBackground.setBackgroundResource(R.drawable.bet_result2_win);
                    tvValue.setText(String.valueOf(Math.abs(join.getLucre())));
                }
            } else {
                viewValueBackground.setBackgroundResource(R.drawable.bet_result2_lose);
                tvValue.setText(String.valueOf(Math.abs(join.getLucre())));
            }
        }
    }

    /**
     * Result view used when the joins map has more than one entry: an overall line from the
     * match's final lucre, plus one block per team.
     */
    class Result2Helper {
        @BindView(R.id.tv_result_value)
        TextView tvResultValue;
        @BindView(R.id.view_result)
        View viewResult;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_result_tip)
        TextView tvResultTip;
        @BindView(R.id.layout_team1)
        View layoutTeam1;
        @BindView(R.id.layout_team2)
        View layoutTeam2;

        Result2TeamHelper team1Helper;
        Result2TeamHelper team2Helper;

        public Result2Helper(Map<Integer, GuessJoin> joins) {
            inflateInto(this, R.layout.layout_gamble_detail_result2);

            GuessJoin team1Join = joins.get(gambleDetail.getMatch().getTeamAId());
            GuessJoin team2Join = joins.get(gambleDetail.getMatch().getTeamBId());

            // finalLucre of 0 or more uses the win background and red text; below 0 uses the lose
            // ones. Exactly 0 shows the null-result text and the abortion tip instead of a number.
            // For example, -300 shows 300 with the lose tip.
            int finalLucre = gambleDetail.getMatch().getFinalLucre();
            viewResult.setBackgroundResource(finalLucre >= 0 ? R.drawable.bet_win : R.drawable.bet_lose);
            tvResultValue.setTextColor(ContextCompat.getColor(GambleDetailActivity.this, finalLucre >= 0 ? R.color.font_ff6060 : R.color.color_1cccc69));
            tvResultValue.setText(finalLucre == 0 ? getString(R.string.gamble_detail_result_null) : String.valueOf(Math.abs(finalLucre)));
            if (finalLucre != 0) {
                tvResultTip.setText(finalLucre > 0 ? R.string.gamble_detail_result1_win_tip : R.string.gamble_detail_result1_lose_tip);
            } else {
                tvResultTip.setText(R.string.gamble_detail_result_abortion);
            }

            // Each team block gets its own Result2TeamHelper because a ButterKnife binding
            // resolves fields against a single root view.
            team1Helper = new Result2TeamHelper();
            team1Helper.bindTeam(layoutTeam1, gambleDetail.getMatch().getTeamA(), team1Join);
            team2Helper = new Result2TeamHelper();
            team2Helper.bindTeam(layoutTeam2, gambleDetail.getMatch().getTeamB(), team2Join);
        }

        /**
         * Opens the match list with NEW_TASK and CLEAR_TOP; CLEAR_TOP removes activities above an
         * existing list instance.
         */
        @OnClick(R.id.btn_bet)
        void onBetClick() {
            Intent intent = new Intent(GambleDetailActivity.this, GambleListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Result view for a single join, where the only map entry gives both the team id and its
     * outcome.
     */
    class Result1Helper {
        @BindView(R.id.view_result)
        View viewResult;
        @BindView(R.id.tv_result_value)
        TextView tvResultValue;
        @BindView(R.id.tv_result_tip)
        TextView tvResultTip;
        @BindView(R.id.view_img)
        View viewImg;
        @BindView(R.id.tv_result)
        TextView tvResult;

        public Result1Helper(Map<Integer, GuessJoin> joins) {
            // Reads the first entry, which showGuessDetail guarantees exists. The key is compared
            // with team A's id to pick the name; any other id names team B.
            int teamId = joins.keySet().iterator().next();
            GuessJoin join = joins.values().iterator().next();

            inflateInto(this, R.layout.layout_gamble_detail_result1);

            viewImg.setBackgroundResource(join.getIsWin() == 0 ? R.drawable.bet_failed : R.drawable.bet_succeed);

            int resResultFormat = join.getIsWin() == 0 ? R.string.gamble_detail_result1_lose_format : R.string.gamble_detail_result1_win_format;
            String team = teamId == gambleDetail.getMatch().getTeamAId() ? gambleDetail.getMatch().getTeamA() : gambleDetail.getMatch().getTeamB();
            tvResult.setText(Html.fromHtml(getString(resResultFormat, team)));

            viewResult.setBackgroundResource(join.getIsWin() == 0 ? R.drawable.bet_lose : R.drawable.bet_win);
            tvResultValue.setTextColor(ContextCompat.getColor(GambleDetailActivity.this, join.getIsWin() == 0 ? R.color.color_1cccc69 : R.color.font_ff6060));
            // The amount comes from the match's final lucre, not the join, and is shown as its
            // absolute value, with 0 giving the null-result text.
            int finalLucre = gambleDetail.getMatch().getFinalLucre();
            tvResultValue.setText(finalLucre == 0 ? getString(R.string.gamble_detail_result_null) : String.valueOf(Math.abs(finalLucre)));
            if (finalLucre != 0) {
                tvResultTip.setText(finalLucre > 0 ? R.string.gamble_detail_result1_win_tip : R.string.gamble_detail_result1_lose_tip);
            } else {
                tvResultTip.setText(R.string.gamble_detail_result_abortion);
            }
        }

        @OnClick(R.id.btn_bet)
        void onBetClick() {
            Intent intent = new Intent(GambleDetailActivity.this, GambleListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Summary of the user's bets per team. A teamId of 0 hides the bet and share buttons. A
     * non-zero id, as passed after submitBet, shows them and lets the bet button reopen the form
     * for that team.
     */
    class BetHelper {
        @BindView(R.id.tv_team1)
        TextView tvTeam1;
        @BindView(R.id.tv_team2)
        TextView tvTeam2;
        @BindView(R.id.btn_share)
        FrameLayout btnShare;
        @BindView(R.id.btn_bet)
        TextView btnBet;

        private int teamId;

        BetHelper(int teamId) {
            this.teamId = teamId;

            inflateInto(this, R.layout.layout_gamble_detail_bet);

            if (teamId == 0) {
                btnBet.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
            } else {
                btnBet.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
            }

            // Each label is set only when that team has a join, so a team without a bet keeps the
            // layout's default text.
            if (gambleDetail != null && gambleDetail.getJoins() != null && gambleDetail.getJoins().size() > 0) {
                GuessJoin guessJoin = gambleDetail.getJoins().get(gambleDetail.getMatch().getTeamAId());
                if (guessJoin != null) {
                    tvTeam1.setText(Html.fromHtml(getString(R.string.gamble_detail_bet_format, gambleDetail.getMatch().getTeamA(), guessJoin.getBetNum())));
                }
                guessJoin = gambleDetail.getJoins().get(gambleDetail.getMatch().getTeamBId());
                if (guessJoin != null) {
                    tvTeam2.setText(Html.fromHtml(getString(R.string.gamble_detail_bet_format, gambleDetail.getMatch().getTeamB(), guessJoin.getBetNum())));
                }
            }
        }

        /**
         * Only reachable when teamId is non-zero, because the button is hidden otherwise.
         */
        @OnClick(R.id.btn_bet)
        void onBetClick(View v) {
            new  BettingHelper(teamId);
        }

        @OnClick(R.id.btn_share)
        void onShareClick(View v) {
        }
    }

    /**
     * Form for entering a bet on one team. It needs gambleDetail with a user, because it shows the
     * user's gold and any existing bet.
     */
    class BettingHelper {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bet_total)
        TextView tvBetTotal;
        @BindView(R.id.tv_bet_available)
        TextView tvBetAvailable;
        @BindView(R.id.et_bet_now)
        EditText etBetNow;
        @BindView(R.id.tv_bet_waring)
        TextView tvBetWaring;

        private int teamId;

        private GambleDetailActivity getActivity() {
            return GambleDetailActivity.this;
        }

        /**
         * gambleDetail and its user are dereferenced here, so both must be loaded. A teamId
         * matching neither team falls through to team B's logo and name. The text field takes
         * focus so the amount can be typed right away.
         */
        BettingHelper(int teamId) {
            inflateInto(this, R.layout.layout_gamble_detail_betting);

            this.teamId = teamId;

            GuessJoin join = gambleDetail.getJoins() != null ? gambleDetail.getJoins().get(teamId) : null;
            int betTotal = join != null ? join.getBetNum() : 0;
            tvBetTotal.setText(String.valueOf(betTotal));
            tvBetAvailable.setText(String.valueOf(gambleDetail.getUser().getScore()));

            if (teamId == gambleDetail.getMatch().getTeamAId()) {
                ImageLoader2.loadWithPlaceholder(GambleDetailActivity.this, gambleDetail.getMatch().getLogoA(), R.drawable.gamble_loading, ivAvatar);
                tvName.setText(gambleDetail.getMatch().getTeamA());
            } else {
                ImageLoader2.loadWithPlaceholder(GambleDetailActivity.this, gambleDetail.getMatch().getLogoB(), R.drawable.gamble_loading, ivAvatar);
                tvName.setText(gambleDetail.getMatch().getTeamB());
            }

            etBetNow.requestFocus();
        }

        /**
         * The quick-amount buttons and the all-in button only fill the text field; nothing is sent
         * until the bet button is pressed.
         */
        @OnClick(R.id.btn_bet_500)
        void onBet500click(View v) {
            etBetNow.setText("500");
        }

        @OnClick(R.id.btn_bet_1000)
        void onBet1000click(View v) {
            etBetNow.setText("1000");
        }

        @OnClick(R.id.btn_bet_5000)
        void onBet5000click(View v) {
            etBetNow.setText("5000");
        }

        @OnClick(R.id.btn_bet_all)
        void onBetAllclick(View v) {
            etBetNow.setText(String.format("%d", (getActivity().gambleDetail.getUser().getScore())));
        }

        @OnClick(R.id.btn_bet)
        void onBetClick(View view) {
            // betting needs a logged-in user
            Activity activity = UiUtils.toActivity(view.getContext());
            // Checked before the amount is parsed, so a user with no session is sent to login even
            // when the amount is invalid.
            if (SessionManager.getImid() == 0L) {
                activity.startActivity(LoginActivity.createIntent(activity, null, true));
                return;
            }

            int bet = 0;
            try {
                bet = Integer.valueOf(etBetNow.getText().toString());
            }
            catch (Exception ignored) {}

            // Unparsable text, including an empty field, leaves bet at 0 and shows the invalid-bet
            // toast. An amount above the score, e.g. 1000 with a score of 800, opens a dialog
            // whose confirm runs onNoEnoughGoldClick. Anything else goes to submitBet.
            if (bet == 0) {
                Toast.makeText(getActivity(), R.string.gamble_detail_invalid_bet, Toast.LENGTH_SHORT).show();
            } else if (bet > getActivity().gambleDetail.getUser().getScore()){
                ConfirmDialog.show(getActivity(),
                        getActivity().getString(R.string.gamble_detail_poor),
                        getActivity().getString(R.string.gamble_detail_earn_gold),
                        getActivity().getString(R.string.cancel),
                        new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        onNoEnoughGoldClick();
                    }
                });
            } else {
                submitBet(teamId, bet);
            }
        }

        @OnClick(R.id.no_enough_gold)
        void onNoEnoughGoldClick() {
            // Does nothing unless gambleDetail is loaded and the match has a non-empty task URL.
            if (gambleDetail != null && !TextUtils.isEmpty(gambleDetail.getMatch().getTaskUrl())) {
                BrowserNoTitleActivity.start(GambleDetailActivity.this, gambleDetail.getMatch().getTaskUrl(), 2);
            }
        }

        /**
         * Both callbacks hide the loading dialog shown below before doing anything else. On
         * success, the fresh detail replaces gambleDetail and a BetHelper with this team id takes
         * over the bottom area, showing its bet and share buttons.
         */
        private void submitBet(final int teamId, int bet) {
            Consumer<GenericsBeans.BaseResponse<GuessDetail>> onResponseListener =
                    new Consumer<GenericsBeans.BaseResponse<GuessDetail>>() {
                        @Override
                        public void accept(GenericsBeans.BaseResponse<GuessDetail> response)
                            throws Exception {
                            hideLoadingDialog();

                            if (response.getStatus() == 0) {
                                gambleDetail = response.getData();
                                new BetHelper(teamId);
                            } else {
                                int errorString =
                                        NetworkUtils.isNetworkAvailable(GambleDetailActivity.this) ?
                                                R.string.gamble_detail_bet_failed :
                                                R.string.tip_check_network_first;
                                String errMsg =
                                        ResponseBeans.error(response, getString(errorString));
                                Toast.makeText(GambleDetailActivity.this, errMsg,
                                        Toast.LENGTH_SHORT)
                                     .show();
                            }
                        }
                    };

            Consumer<Object> onResponseErrorListener = new Consumer<Object>() {
                @Override
                public void accept(Object throwable) throws Exception {
                    hideLoadingDialog();

                    // Failures show a toast chosen by connectivity rather than a tip, so the
                    // betting form stays on screen for another try.
                    int errorString = NetworkUtils.isNetworkAvailable(GambleDetailActivity.this)
                            ? R.string.gamble_detail_bet_failed
                            : R.string.tip_check_network_first;
                    Toast.makeText(GambleDetailActivity.this, errorString, Toast.LENGTH_SHORT).show();
                }
            };

            showLoading(R.string.wait_please);

            // The match id comes from gambleDetail, not gambleId, so this relies on the loaded
            // detail.
            WebHelper.placeBet(gambleDetail.getMatch().getMatchId(), teamId, bet)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(onResponseListener, onResponseErrorListener);
        }
    }
}
