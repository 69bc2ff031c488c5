/*
 * Shows the full detail of one finished game for one player. onCreate reads the player qquin, area
 * id and game id from the launch intent, then loadRecord requests the battle detail. bindBattle
 * fills the views from a Battle: it splits gamer records into team 100 and everyone else, sums
 * per-team stats, works out each gamer's share of team kills plus assists and of team damage, and
 * hands each team to a RecordSideLayout. The share item draws the scrolled content into the
 * screenshot bitmap and then asks for write permission. The permission result is routed to
 * PermissionHelper, and showSharePicDialog shares that same bitmap.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.main.BrowserActivity;
import com.ixtevo.ff.share.SharePicDialog;
import com.ixtevo.ff.ui.base.BaseActivity2;
import com.ixtevo.ff.ui.baseui.RecordSideLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GameRecordDetailActivity extends BaseActivity2 {
    private static final String logTag = GameRecordDetailActivity.class.getSimpleName();

    @Bind(R.id.content)
    ScrollView content;
    @Bind(R.id.iv_summon)
    ImageView ivSummon;
    @Bind(R.id.tv_remarks)
    TextView tvRemarsk;
    @Bind(R.id.tv_begin)
    TextView tvBegin;
    @Bind(R.id.tv_long)
    TextView tvLong;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_judgement)
    TextView tvJudgement;
    @Bind(R.id.side_upper)
    RecordSideLayout sideUpper;
    @Bind(R.id.side_down)
    RecordSideLayout sideDown;
    @Bind(R.id.tv_kill)
    TextView tvKill;
    @Bind(R.id.tv_death)
    TextView tvDeath;
    @Bind(R.id.tv_assists)
    TextView tvAssists;
    @Bind(R.id.tv_gold)
    TextView tvGold;
    @Bind(R.id.tv_dragon)
    TextView tvDragon;
    @Bind(R.id.tv_baron)
    TextView tvBaron;
    @Bind(R.id.tv_turrets)
    TextView tvTurrets;
    @Bind(R.id.tv_tip)
    TextView tvTip;

    /**
     * Player whose view this is; bindBattle compares it with each gamer's qquin and passes it to
     * both side layouts.
     */
    private String playerQquin;
    private int areaId;
    /**
     * Zero is treated as missing: onCreate shows an error and finishes without loading.
     */
    private long gameId;

    /**
     * The extra keys here must match the ones onCreate reads; a gameId of 0 makes the activity
     * close at once.
     */
    public static Intent createIntent(Context context, String qquin, int areaId, long gameId) {
        return new Intent(context, GameRecordDetailActivity.class)
                .putExtra("qquin", qquin)
                .putExtra("areaid", areaId)
                .putExtra("gameid", gameId);
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap kept in screenshot,
     * recycling the previous one first; showSharePicDialog later reads screenshot, so it must stay
     * alive until then.
     */
    private void captureScreenshot(View v) {
        if (screenshot != null) {
            screenshot.recycle();
        }
        int w = v.getWidth();
        int h = v.getHeight();
        screenshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        checkWritePermission();
    }

    /**
     * Hands the request to PermissionHelper; the answer comes back through
     * onRequestPermissionsResult.
     */
    protected void checkWritePermission() {
        PermissionHelper.requestWritePermission(this);
    }

    @SuppressWarnings("deprecation")
    private void bindBattle(BattleDetailBeans.Battle battle) {
        // Only the hour and minute of the parsed start time are shown, so hour 9 and minute 5
        // become 09:05. Any exception, including a null time, is logged and leaves the placeholder
        // -:-.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginStr = "-:-";
        try {
            Date begin = format.parse(battle.getBattleTime());
            beginStr = String.format("%02d:%02d",begin.getHours(), begin.getMinutes());
        } catch (Exception e) {
            Log.e(logTag, String.valueOf(e));
        }
        String text = getString(R.string.game_record_detail_format1
                                        , getString(R.string.game_record_detail_begin)
                                        , beginStr);
        tvBegin.setText(Html.fromHtml(text));
        // Duration is divided by 60 and rounded up, so 125 gives 3 and 120 gives 2.
        text = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_long)
                , getString(R.string.battle_time, (int) Math.ceil(battle.getDuration() / 60.0)));
        tvLong.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_type)
                , battle.getGameTypeName());
        tvType.setText(Html.fromHtml(text));

        // Totals stay zero when there are no gamer records, so the summary rows then show 0 for
        // both teams.
        int team100Kill = 0, team100Death = 0, team100Assists = 0, team100Gold = 0, team100Turrets = 0;
        int team200Kill = 0, team200Death = 0, team200Assists = 0, team200Gold = 0, team200Turrets = 0;
        // Defaults to 1, so with no records team 100 is colored as the winner; otherwise it takes
        // the win value of the last team-100 gamer seen.
        int team100Win = 1;
        if (battle.getGamerRecords() == null || battle.getGamerRecords().size() == 0) {
            sideUpper.setVisibility(View.GONE);
            sideDown.setVisibility(View.GONE);
        } else {
            ArrayList<BattleDetailBeans.GamerRecord> team100 = new ArrayList<>();
            ArrayList<BattleDetailBeans.GamerRecord> team200 = new ArrayList<>();
            float team100Scores = 0f, team200Scores = 0f;
            float team100Damage = 0f, team200Damage = 0f;
            // First pass: any record whose team is not exactly 100 counts as the other side, and
            // kills plus assists form each team's participation score.
            for (BattleDetailBeans.GamerRecord gamer : battle.getGamerRecords()) {
                if (gamer.getTeam() == 100) {
                    team100.add(gamer);
                    team100Win = gamer.getWin();
                    team100Scores += gamer.getChampionsKilled() + gamer.getAssists();
                    team100Damage += gamer.getTotalDamageDealtToChampions();
                    team100Kill += gamer.getChampionsKilled();
                    team100Death += gamer.getNumDeaths();
                    team100Assists += gamer.getAssists();
                    team100Gold += gamer.getGoldEarned();
                    team100Turrets += gamer.getTurretsKilled();
                } else {
                    team200.add(gamer);
                    team200Scores += gamer.getChampionsKilled() + gamer.getAssists();
                    team200Damage += gamer.getTotalDamageDealtToChampions();
                    team200Kill += gamer.getChampionsKilled();
                    team200Death += gamer.getNumDeaths();
                    team200Assists += gamer.getAssists();
                    team200Gold += gamer.getGoldEarned();
                    team200Turrets += gamer.getTurretsKilled();
                }
                // When the viewing player's own record is found, its judgement flag and name are
                // copied onto the battle for the judgement line below.
                if (playerQquin.equals(gamer.getQquin())) {
                    battle.setExtFlag(gamer.getExtFlag());
                    battle.setExtFlagName(gamer.getExtFlagName());
                }
            }
            // A second pass is needed because team totals are only known after the first. Join
            // percent is kills plus assists over the team score, so 3+5 over 20 rounds to 40; out
            // percent is damage over team damage. A zero total skips the setter, which avoids
            // dividing by zero and leaves that value unset.
            for (BattleDetailBeans.GamerRecord gamer : battle.getGamerRecords()) {
                if (gamer.getTeam() == 100) {
                    if (team100Scores > 0f)
                        gamer.setJoinPercent((int) Math.round(100.0 * (gamer.getChampionsKilled() + gamer.getAssists()) / team100Scores));
                    if (team100Damage > 0f)
                    gamer.setOutPercent((int) Math.round(100.0 * gamer.getTotalDamageDealtToChampions() / team100Damage));
                } else {
                    if (team200Scores > 0f)
                        gamer.setJoinPercent((int) Math.round(100.0 * (gamer.getChampionsKilled() + gamer.getAssists()) / team200Scores));
                    if (team200Damage > 0f)
                    gamer.setOutPercent((int) Math.round(100.0 * gamer.getTotalDamageDealtToChampions() / team200Damage));
                }
            }
            sideUpper.updateRecord(team100, team100Win,
                    team100Gold, team100Kill, team100Death, team100Assists, playerQquin);
            sideUpper.setVisibility(View.VISIBLE);
            // The other side gets the opposite result: 1 maps to 2, and any other value maps to 1.
            int team200Win = team100Win == 1 ? 2 : 1;
            sideDown.updateRecord(team200, team200Win,
                    team200Gold, team200Kill, team200Death, team200Assists, playerQquin);
            sideDown.setVisibility(View.VISIBLE);
        }
        // A null or empty flag name becomes empty, so the format shows nothing instead of the text
        // null.
        if (TextUtils.isEmpty(battle.getExtFlagName())) {
            battle.setExtFlagName("");
        }
        text = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_judgement)
                , battle.getExtFlagName());
        tvJudgement.setText(Html.fromHtml(text));
        // Color strings are chosen per team so that the winner's numbers are shown in the win
        // color on every row below.
        int team100 = team100Win == 1 ? R.string.color_win : R.string.color_lose;
        int team200 = team100Win == 1 ? R.string.color_lose : R.string.color_win;
        text = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_kill)
                , getString(team100), team100Kill, getString(team200), team200Kill);
        tvKill.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_death)
                , getString(team100), team100Death, getString(team200), team200Death);
        tvDeath.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_assists)
                , getString(team100), team100Assists, getString(team200), team200Assists);
        tvAssists.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_gold)
                , getString(team100), team100Gold, getString(team200), team200Gold);
        tvGold.setText(Html.fromHtml(text));
        // Baron and dragon counts come straight from the battle rather than from per-gamer sums,
        // and they use the third format.
        text = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_baron)
                , getString(team100), battle.getTeam100KilledBaronNum(), getString(team200), battle.getTeam200KilledBaronNum());
        tvBaron.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_dragon)
                , getString(team100), battle.getTeam100KilledDragonNum(), getString(team200), battle.getTeam200KilledDragonNum());
        tvDragon.setText(Html.fromHtml(text));
        text = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_turrents)
                , getString(team100), team100Turrets, getString(team200), team200Turrets);
        tvTurrets.setText(Html.fromHtml(text));
    }

    /**
     * Shows the waiting tip, then requests the battle detail for the three ids; success and error
     * go to listener objects that hold this activity.
     */
    private void loadRecord() {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("qquin", (Object) playerQquin);
        builder.put("areaid", (Object) Integer.valueOf(areaId));
        builder.put("game_id", Long.valueOf(gameId));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.wait_please);
        ApiService.getBattleDetail(builder.build())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadRecordSuccessListener(this), new LoadRecordErrorListener(this));
    }

    /**
     * Shares the bitmap last stored by captureScreenshot.
     */
    void showSharePicDialog() {
        SharePicDialog.show(this, screenshot);
    }

    /**
     * Both denial paths show the same long snackbar anchored on the content view.
     */
    void showWritePermissionDenied() {
        Snackbar.make(content, R.string.share_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
    }

    void showWritePermissionNeverAskAgain() {
        Snackbar.make(content, R.string.share_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_record_detail);
        setTitle(R.string.game_record_detail_title);

        // Missing extras default to 0 for areaid and gameid, and a gameid of 0 aborts the screen.
        playerQquin = getIntent().getStringExtra("qquin");
        areaId = getIntent().getIntExtra("areaid", 0);
        gameId = getIntent().getLongExtra("gameid", 0L);
        if (gameId == 0L) {
            Toast.makeText(this, R.string.game_record_param_error, Toast.LENGTH_LONG).show();
            finish();
        }
        else
            loadRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last captured screenshot, since nothing else here releases
        // it.
        if (screenshot != null) {
            screenshot.recycle();
        }
    }

    /**
     * Stays null until the first share and is replaced on each later share.
     */
    Bitmap screenshot;
    /**
     * While this is null, share and explain do nothing and the explain item is removed from the
     * menu.
     */
    BattleDetailBeans.Battle battle;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                if (battle != null) {
                    // Captures the scroll view's single child so the whole scrollable content is
                    // drawn, not only the visible part.
                    captureScreenshot(content.getChildAt(0));
                }
                break;
            case R.id.menu_explain:
                if (battle != null && !TextUtils.isEmpty(battle.getDescriptionPageUrl())) {
                    BrowserActivity.startWithUrl(this, getString(R.string.explain), battle.getDescriptionPageUrl());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on every prepare so the explain item appears once a description URL
        // exists.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_game_record_detail, menu);
        if (battle == null || TextUtils.isEmpty(battle.getDescriptionPageUrl())) {
            menu.removeItem(R.id.menu_explain);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // Receive the permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to PermissionHelper together with this activity so it can act on
        // the outcome.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
