/*
 * Lists a player's battles page by page, optionally narrowed to one champion. onCreate reads the
 * player id, area id and optional champion from the Intent, sets the title and champion header,
 * and registers this activity as SwipePageRefresh's page source. loadPage supplies the request for
 * each page, and getAdapter supplies the list adapter, whose item taps open LolMatchActivity for
 * the tapped game.
 */
package com.ixtevo.ff.ui.lol;

import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.util.Defaults;
import com.google.gson.reflect.TypeToken;

public class LolMatchListActivity extends BaseActivity2 implements SwipePageRefresh.PageDataSource {

    @BindView(R.id.swipe_container)
    SwipePageRefresh swipePageRefresh;
    @BindView(R.id.layout_hero_info)
    View layoutHeroInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;

    private String qquin;
    private int areaId;
    private PlayerBeans.Champion champion;

    /**
     * Extras use the uppercase keys "QQUIN" and "AREAID", which onCreate reads back; these differ
     * from LolMatchActivity's lowercase keys.
     */
    public static Intent newIntent(Context context, String qquin, int areaId) {
        Intent intent = new Intent(context, LolMatchListActivity.class);
        intent.putExtra("QQUIN", qquin);
        intent.putExtra("AREAID", areaId);
        return intent;
    }

    /**
     * Adds the champion as a Serializable extra; its presence alone switches onCreate into
     * per-champion mode.
     */
    public static Intent newIntentForChampion(Context context, String qquin, int areaId, PlayerBeans.Champion champion) {
        Intent intent = new Intent(context, LolMatchListActivity.class);
        intent.putExtra("QQUIN", qquin);
        intent.putExtra("AREAID", areaId);
        intent.putExtra("champion", champion);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_record_list);

        qquin = getIntent().getStringExtra("QQUIN");
        areaId = getIntent().getIntExtra("AREAID", 0);

        // With a champion, the header shows its name, use count and a win rate from
        // Defaults.percentOf(winNum, useNum). Without one, the header is hidden and champion stays
        // null, so loadPage sends no champion filter.
        if (getIntent().hasExtra("champion")) {
            setTitle(R.string.game_record_list_title1);

            layoutHeroInfo.setVisibility(View.VISIBLE);

            champion = (PlayerBeans.Champion) getIntent().getSerializableExtra("champion");
            tvName.setText(champion.getChampionCname());
            double winRate = Defaults.percentOf(champion.getWinNum(), champion.getUseNum());
            tvStatistics.setText(getString(R.string.game_record_list_statistics
                    , champion.getUseNum()
                    , winRate));
        } else {
            setTitle(R.string.game_record_list_title);

            layoutHeroInfo.setVisibility(View.GONE);
            champion = null;
        }

        // loadPage reads qquin, areaId and champion, so they are all set before this registration.
        swipePageRefresh.setImp(this);
    }

    @Override
    public Single loadPage(int page) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("page", (Object) Integer.valueOf(page));
        params.put("qquin", (Object) qquin);
        params.put("areaid", (Object) Integer.valueOf(areaId));
        // Sends an empty string when not filtering and the champion's id otherwise; each page asks
        // for 20 battles.
        params.put("champion_ids", champion == null ? "" : (Object) Integer.valueOf(champion.getChampionId()));
        params.put("size", (Object) Integer.valueOf(20));

        return WebHelper.getPlayerBattleList(params.buildParams());
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        // Each tap opens the match detail with this list's player and area and the tapped battle's
        // game id.
        ItemCallback itemCallback = new ItemCallback<BattleDetailBeans.Battle>() {
            @Override
            public void accept(BattleDetailBeans.Battle data) {
                Intent intent = LolMatchActivity.newIntent(LolMatchListActivity.this
                        , qquin, areaId, data.getGameId());
                LolMatchListActivity.this.startActivity(intent);
            }
        };
        return new BattleRecordAdapter(this, itemCallback);
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }
}
