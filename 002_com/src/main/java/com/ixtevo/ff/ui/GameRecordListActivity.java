/*
 * Shows a paged list of game records for one player, given by qqUin and area id, and can narrow it
 * to one champion. Callers build the launch intent with createIntent or createChampionIntent.
 * onCreate reads those extras back, fills the champion header when a champion was passed, and
 * hands itself to the swipe refresh view as its page source. That view then calls loadPage and
 * createAdapter, so the fields set in onCreate must be in place before paging starts.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.ui.base.BaseActivity2;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.PageDataSource;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.util.StatisticsUtil;
import com.google.gson.reflect.TypeToken;

import rx.Observable;

public class GameRecordListActivity extends BaseActivity2 implements PageDataSource {
    @Bind(R.id.swipe_container)
    SwipePageRefresh swipePageRefresh;

    @Bind(R.id.layout_hero_info)
    View layoutHeroInfo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_statistics)
    TextView tvStatistics;

    private PlayerBeans.Champion champion;
    String qqUin;
    int areaId;

    /**
     * The extra keys used here must match those read in onCreate. This form carries no champion,
     * so the header stays hidden.
     */
    public static Intent createIntent(Context context, String qqUin, int areaId) {
        Intent intent = new Intent(context, GameRecordListActivity.class);
        intent.putExtra("QQUIN", qqUin);
        intent.putExtra("AREAID", areaId);
        return intent;
    }

    public static Intent createChampionIntent(Context context, String qqUin, int areaId, PlayerBeans.Champion champion) {
        Intent intent = new Intent(context, GameRecordListActivity.class);
        intent.putExtra("QQUIN", qqUin);
        intent.putExtra("AREAID", areaId);
        intent.putExtra("champion", champion);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_record_list);

        qqUin = this.getIntent().getStringExtra("QQUIN");
        // A missing area id falls back to 0.
        areaId = this.getIntent().getIntExtra("AREAID", 0);

        // The mode is chosen by whether the champion extra is present, not by its value.
        if (this.getIntent().hasExtra("champion")) {
            setTitle(R.string.game_record_list_title1);
            layoutHeroInfo.setVisibility(View.VISIBLE);

            champion = (PlayerBeans.Champion) this.getIntent().getSerializableExtra("champion");
            tvName.setText(champion.getChampionCname());

            // The champion's win count and use count feed the rate, which the format string prints
            // next to the use count.
            final double winRate = StatisticsUtil.getWinRate(champion.getWinNum(), champion.getUseNum());
            tvStatistics.setText(getString(R.string.game_record_list_statistics, champion.getUseNum(), winRate));
        } else {
            setTitle(R.string.game_record_list_title);

            layoutHeroInfo.setVisibility(View.GONE);
            // Cleared so that loadPage sends an empty champion filter.
            champion = null;
        }

        // Must come after the fields above are set, because the refresh view pages through
        // loadPage.
        swipePageRefresh.setImp(this);
    }

    @Override
    public Observable loadPage(int pageNumber) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", pageNumber);
        builder.put("qquin", qqUin);
        builder.put("areaid", areaId);
        // An empty champion_ids value means no champion filter. Each page asks for 20 records.
        builder.put("champion_ids", champion == null ? "" : champion.getChampionId());
        builder.put("size", 20);
        return ApiService.getGameRecords(builder.build());
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        // The data provider is built on this activity and passed into the adapter.
        RecordDataProvider dataProvider = new RecordDataProvider(this);
        return new RecordListAdapter(this, dataProvider);
    }

    @Override
    public String getEmptyTip() {
        return null;
    }

    @Override
    public String getListKey() {
        return null;
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }
}
