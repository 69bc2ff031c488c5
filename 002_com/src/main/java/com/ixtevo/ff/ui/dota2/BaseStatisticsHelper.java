/*
 * Shows a player's statistics block: estimated and solo MMR, match count, overall and ranked win
 * rates, and an optional game mark image. bind must be called first, because it fills the view
 * fields through ButterKnife. bindPlayerInfo then writes a PlayerInfo's values into those views
 * through ValueFormatter.
 */
package com.ixtevo.ff.ui.dota2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.util.ImageLoader2;

/**
 * 统计信息, 包含 mmr 等
 */
public class BaseStatisticsHelper {

    @BindView(R.id.tv_mmr)
    TextView tvMmr;
    @BindView(R.id.tv_times_title)
    TextView tvTimesTitle;
    @BindView(R.id.tv_times_value)
    TextView tvTimesValue;

    @BindView(R.id.tv_win_title)
    TextView tvWinTitle;
    @BindView(R.id.tv_win_value)
    TextView tvWinValue;

    @BindView(R.id.tv_ladder_mmr_value)
    TextView tvLadderMmrValue;

    @BindView(R.id.tv_win_ladder_title)
    TextView tvWinLadderTitle;
    @BindView(R.id.tv_win_ladder_value)
    TextView tvWinLadderValue;

    @BindView(R.id.layout_statistics)
    RelativeLayout layoutStatistics;

    @BindView(R.id.iv_game)
    ImageView ivGame;

    Activity activity;

    /**
     * 设置游戏图标的可见性
     */
    public void setGameIconVisibility(int visibility){
        // Call this before bindPlayerInfo: the icon's visibility at that moment decides whether
        // the mark image is loaded at all.
        ivGame.setVisibility(visibility);
    }

    public void bind(View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.activity = activity;
    }

    public void bindPlayerInfo(PlayerInfo playerInfo) {
        // Counts and MMR values go through formatInteger, and the two rates go through
        // formatFloat.
        tvMmr.setText(ValueFormatter.formatInteger(playerInfo.getEstimatedMmr()));
        tvTimesValue.setText(ValueFormatter.formatInteger(playerInfo.getMatchNum()));
        tvWinValue.setText(ValueFormatter.formatFloat(playerInfo.getWinRate()));
        tvLadderMmrValue.setText(ValueFormatter.formatInteger(playerInfo.getSoloMmr()));
        tvWinLadderValue.setText(ValueFormatter.formatFloat(playerInfo.getRankWinRate()));

        // When the icon is hidden, the mark image is not loaded, so a later
        // setGameIconVisibility(VISIBLE) shows an image view whose content was not filled by this
        // call.
        if (ivGame.getVisibility() == View.VISIBLE)
            ImageLoader2.loadDefault(ivGame.getContext(), playerInfo.getMarkImgUrl(), ivGame);
    }

}
