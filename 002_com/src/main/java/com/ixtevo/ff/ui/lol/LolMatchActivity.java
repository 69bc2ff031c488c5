/*
 * Shows the detail of one match. It reads a player id, area id and game id from the launching
 * Intent, fetches the battle record through WebHelper, and then fills the summary text views and
 * the two RecordSideLayout panels from it. The loaded Battle is kept in a field. The options menu
 * and the share action both check that field, so they do nothing until loadBattle's success
 * callback has run. Sharing draws the scroll content into a Bitmap held in shareBitmap, then asks
 * LolMatchPermissions for storage permission; that bitmap is recycled on the next capture or in
 * onDestroy.
 */
package com.ixtevo.ff.ui.lol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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

import butterknife.BindView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.share.SharePicDialog;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.ui.baseui.RecordSideLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LolMatchActivity extends BaseActivity2 {

    private static final String TAG = LolMatchActivity.class.getSimpleName();

    @BindView(R.id.content)
    ScrollView content;
    @BindView(R.id.iv_summon)
    ImageView ivSummon;
    @BindView(R.id.tv_remarks)
    TextView tvRemarsk;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_judgement)
    TextView tvJudgement;
    @BindView(R.id.side_upper)
    RecordSideLayout sideUpper;
    @BindView(R.id.side_down)
    RecordSideLayout sideDown;
    @BindView(R.id.tv_kill)
    TextView tvKill;
    @BindView(R.id.tv_death)
    TextView tvDeath;
    @BindView(R.id.tv_assists)
    TextView tvAssists;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_dragon)
    TextView tvDragon;
    @BindView(R.id.tv_baron)
    TextView tvBaron;
    @BindView(R.id.tv_turrets)
    TextView tvTurrets;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Player id that is sent with the request and compared with each GamerRecord to choose whose
     * flag is shown as the judgement; it comes from the "qquin" extra.
     */
    private String qquin;
    private int areaId;
    private long gameId;
    /**
     * Set only after a successful response, so it is null before that and stays null if loading
     * fails.
     */
    BattleDetailBeans.Battle battle;
    /**
     * Last captured screenshot of the match content, owned by this activity; it is recycled before
     * being replaced and when the activity is destroyed.
     */
    Bitmap shareBitmap;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, String qquin, int areaId, long gameId) {
        return new Intent(context, LolMatchActivity.class)
                .putExtra("qquin", qquin)
                .putExtra("areaid", areaId)
                .putExtra("gameid", gameId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lol_match);
        setTitle(R.string.game_record_detail_title);

        qquin = getIntent().getStringExtra("qquin");
        areaId = getIntent().getIntExtra("areaid", 0);
        // A missing game id defaults to 0 and is treated as invalid: the user sees a toast and the
        // activity finishes without sending any request.
        gameId = getIntent().getLongExtra("gameid", 0L);
        if (gameId == 0) {
            Toast.makeText(this, R.string.game_record_param_error, Toast.LENGTH_LONG).show();
            finish();
        } else {
            loadBattle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added again each time invalidateOptionsMenu
        // rebuilds the menu.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_game_record_detail, menu);

        // The explain item is offered only once a battle with a non-empty description URL has
        // loaded; loadBattle invalidates the menu so the item appears then.
        if (battle == null || TextUtils.isEmpty(battle.getDescriptionPageUrl())) {
            menu.removeItem(R.id.menu_explain);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share: {
                if (battle != null) {
                    // Captures the ScrollView's single child rather than the ScrollView itself, so
                    // the bitmap covers the full content height and not just the visible part.
                    captureView(content.getChildAt(0));
                }
                break;
            }
            case R.id.menu_explain: {
                if (battle != null && !TextUtils.isEmpty(battle.getDescriptionPageUrl())) {
                    // Opens the description page in BrowserTitleActivity, with the explain string
                    // as its title.
                    BrowserTitleActivity.startWithUrl(this
                            , getString(R.string.explain)
                            , battle.getDescriptionPageUrl()
                            , 2);
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders a loaded battle into the views, running on the main thread from the success
     * callback. Before passing the records to the side panels it also writes into the battle (its
     * ext flag and flag name) and into each record (join and output percentages).
     */
    private void fillBattle(BattleDetailBeans.Battle battle) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String begin = "-:-";
        // The start time is parsed from a "yyyy-MM-dd HH:mm:ss" string and cut down to hour and
        // minute, so hour 9 and minute 5 give "09:05"; on any parse failure the "-:-" placeholder
        // stays.
        try {
            Date date = sdf.parse(battle.getBattleTime());
            begin = String.format("%02d:%02d", date.getHours(), date.getMinutes());
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
        String detail_begin = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_begin), begin);
        tvBegin.setText(Html.fromHtml(detail_begin));

        // Duration is in seconds and is rounded up to whole minutes: 125 s gives ceil(2.08) = 3.
        String time = getString(R.string.battle_time, (int) Math.ceil(battle.getDuration() / 60d));
        String detail_long = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_long), time);
        tvLong.setText(Html.fromHtml(detail_long));

        String detail_type = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_type), battle.getGameTypeName());
        tvType.setText(Html.fromHtml(detail_type));

        // Starts at 1 and is overwritten with getWin() of every team-100 record, so it ends as the
        // value of the last such record; with no records it stays 1.
        int judge = 1;
        int myKills = 0, myDeaths = 0, myAssists = 0, myGold = 0, myTurrets = 0;
        int enemyKills = 0, enemyDeaths = 0, enemyAssists = 0, enemyGold = 0, enemyTurrets = 0;
        // With no player records both side panels are hidden and every summed total stays 0.
        if (battle.getGamerRecords() == null || battle.getGamerRecords().size() == 0) {
            sideUpper.setVisibility(View.GONE);
            sideDown.setVisibility(View.GONE);
        } else {
            List<BattleDetailBeans.GamerRecord> myRecords = new ArrayList<>();
            List<BattleDetailBeans.GamerRecord> enemyRecords = new ArrayList<>();
            // Team-wide kill-plus-assist totals and damage totals, used as the denominators for
            // each player's share in the second loop.
            float totalJoinInMy = 0, totalOutputInMy = 0, totalJoinInEnemy = 0, totalOutputInEnemy = 0;
            // team 100 is shown on the upper side, the other team on the lower side
            for (BattleDetailBeans.GamerRecord record : battle.getGamerRecords()) {
                if (record.getTeam() == 100) {
                    myRecords.add(record);
                    judge = record.getWin();
                    totalJoinInMy += (record.getAssists() + record.getChampionsKilled());
                    totalOutputInMy += record.getTotalDamageDealtToChampions();
                    myKills += record.getChampionsKilled();
                    myDeaths += record.getNumDeaths();
                    myAssists += record.getAssists();
                    myGold += record.getGoldEarned();
                    myTurrets += record.getTurretsKilled();
                } else {
                    enemyRecords.add(record);
                    totalJoinInEnemy += (record.getAssists() + record.getChampionsKilled());
                    totalOutputInEnemy += record.getTotalDamageDealtToChampions();
                    enemyKills += record.getChampionsKilled();
                    enemyDeaths += record.getNumDeaths();
                    enemyAssists += record.getAssists();
                    enemyGold += record.getGoldEarned();
                    enemyTurrets += record.getTurretsKilled();
                }
                // The record whose id equals qquin supplies the ext flag and flag name that the
                // judgement line shows.
                if (qquin.equals(record.getQquin())) {
                    battle.setExtFlag(record.getExtFlag());
                    battle.setExtFlagName(record.getExtFlagName());
                }
            }

            // A second pass is needed because each player's share depends on the full team totals
            // gathered in the first pass.
            for (BattleDetailBeans.GamerRecord record : battle.getGamerRecords()) {
                if (record.getTeam() == 100) {
                    if (totalJoinInMy > 0) {
                        // Share of the team's kills plus assists: 4 kills and 2 assists in a team
                        // total of 20 give round(30.0) = 30. When the total is 0 the step is
                        // skipped, which avoids a division by zero and leaves the record's percent
                        // unchanged.
                        record.setJoinPercent((int) Math.round(100.0 * (record.getAssists() + record.getChampionsKilled()) / totalJoinInMy));
                    }
                    if (totalOutputInMy > 0) {
                        record.setOutPercent((int) Math.round(100.0 * record.getTotalDamageDealtToChampions() / totalOutputInMy));
                    }
                } else {
                    if (totalJoinInEnemy > 0) {
                        record.setJoinPercent((int) Math.round(100.0 * (record.getAssists() + record.getChampionsKilled()) / totalJoinInEnemy));
                    }
                    if (totalOutputInEnemy > 0) {
                        record.setOutPercent((int) Math.round(100.0 * record.getTotalDamageDealtToChampions() / totalOutputInEnemy));
                    }
                }
            }

            sideUpper.updateRecord(myRecords, judge, myGold, myKills, myDeaths, myAssists, qquin);
            sideUpper.setVisibility(View.VISIBLE);
            // The lower side gets the opposite code: 1 becomes 2, and any other value becomes 1.
            int enemyJudge = judge == 1 ? 2 : 1;
            sideDown.updateRecord(enemyRecords, enemyJudge, enemyGold, enemyKills, enemyDeaths, enemyAssists, qquin);
            sideDown.setVisibility(View.VISIBLE);
        }

        // A null or empty flag name is replaced with "" so the format string never receives null.
        if (TextUtils.isEmpty(battle.getExtFlagName())) {
            battle.setExtFlagName("");
        }
        String detail_judgement = getString(R.string.game_record_detail_format1
                , getString(R.string.game_record_detail_judgement), battle.getExtFlagName());
        tvJudgement.setText(Html.fromHtml(detail_judgement));

        String color_win = getString(R.string.color_win);
        String color_lose = getString(R.string.color_lose);
        // The first color always goes with team 100's number. When team 100's result is not 1, the
        // two colors are swapped so its numbers take the losing color.
        if (judge != 1) {
            String tmp = color_lose;
            color_lose = color_win;
            color_win = tmp;
        }

        String detail_kill = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_kill), color_win, myKills, color_lose, enemyKills);
        tvKill.setText(Html.fromHtml(detail_kill));
        String detail_death = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_death), color_win, myDeaths, color_lose, enemyDeaths);
        tvDeath.setText(Html.fromHtml(detail_death));
        String detail_assists = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_assists), color_win, myAssists, color_lose, enemyAssists);
        tvAssists.setText(Html.fromHtml(detail_assists));
        String detail_gold = getString(R.string.game_record_detail_format2
                , getString(R.string.game_record_detail_gold), color_win, myGold, color_lose, enemyGold);
        tvGold.setText(Html.fromHtml(detail_gold));

        // Baron and dragon counts come straight from the battle's per-team fields rather than from
        // sums over the player records.
        String detail_baron = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_baron), color_win, battle.getTeam100KilledBaronNum(), color_lose, battle.getTeam200KilledBaronNum());
        tvBaron.setText(Html.fromHtml(detail_baron));
        String detail_dragon = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_dragon), color_win, battle.getTeam100KilledDragonNum(), color_lose, battle.getTeam200KilledDragonNum());
        tvDragon.setText(Html.fromHtml(detail_dragon));
        // Turrets, unlike baron and dragon, use the sums collected from the player records.
        String detail_turrents = getString(R.string.game_record_detail_format3
                , getString(R.string.game_record_detail_turrents), color_win, myTurrets, color_lose, enemyTurrets);
        tvTurrets.setText(Html.fromHtml(detail_turrents));
    }

    /**
     * Shows a waiting message in tvTip until a result arrives. tvTip is hidden only on success;
     * otherwise it keeps the error text.
     */
    private void loadBattle() {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("qquin", (Object) qquin);
        params.put("areaid", (Object) Integer.valueOf(areaId));
        params.put("game_id", Long.valueOf(gameId));

        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.wait_please);

        Consumer<BattleDetailBeans.Response> onNext = new Consumer<BattleDetailBeans.Response>() {
            @Override
            public void accept(BattleDetailBeans.Response beans) {
                // A status of 0 with data counts as success. Anything else shows the reason from
                // ResponseBeans.error, falling back to the retry message.
                if (beans.getStatus() == 0 && beans.getData() != null) {
                    battle = beans.getData();
                    fillBattle(battle);
                    if (!TextUtils.isEmpty(battle.getDescriptionPageUrl())) {
                        invalidateOptionsMenu();
                    }
                    tvTip.setVisibility(View.GONE);
                } else {
                    String reason = ResponseBeans.error(beans, getString(R.string.load_error_retry));
                    tvTip.setText(reason);
                }
            }
        };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                tvTip.setText(R.string.load_error);
            }
        };

        // The chain is given AndroidSchedulers.mainThread() and
        // bindUntilEvent(ActivityEvent.DESTROY) before the two consumers, so the callbacks touch
        // views on the main thread and stop with the activity.
        WebHelper.getBattleDetail(params.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onNext, onError);
    }

    /**
     * Recycles the previous screenshot and draws the view, at its current width and height, into a
     * new ARGB_8888 bitmap. It then starts the permission request for sharing.
     */
    private void captureView(View view) {
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        shareBitmap = bitmap;
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        shareBattle();
    }

    /**
     * 分享对局信息
     */
    void showSharePic() {
        // Hands the stored screenshot to SharePicDialog; shareBitmap is set only by captureView.
        SharePicDialog.sharePic(this, shareBitmap);
    }

    void showStorageDenied() {
        // Both denial paths show the same write-storage message, anchored to the content view.
        Snackbar.make(content, R.string.share_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
    }

    void showStorageDeniedForever() {
        Snackbar.make(content, R.string.share_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * This method only asks LolMatchPermissions to request storage permission for this activity.
     */
    protected void shareBattle() {
        LolMatchPermissions.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the request code and grant results to LolMatchPermissions after the base class
        // has handled them.
        LolMatchPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

}
