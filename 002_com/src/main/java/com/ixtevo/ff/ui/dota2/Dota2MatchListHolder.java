/*
 * Fills one match row from a MatchInfo: hero icon, game mode, win or loss label, start time and
 * KDA figures. The click callback is handed to the base holder class.
 */
package com.ixtevo.ff.ui.dota2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.Dota2Helper;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.ItemViewHolder;

class Dota2MatchListHolder extends ItemViewHolder<MatchInfo> {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.tv_kda)
  TextView tvKda;
  @BindView(R.id.tv_kda_detail)
  TextView tvKdaDetail;
  @BindView(R.id.tv_win)
  TextView tvWin;
  @BindView(R.id.tv_game_mode)
  TextView tvGameMode;

  public Dota2MatchListHolder(View itemView, ItemCallback callback) {
    super(itemView, callback);
  }

  @Override
  public void bindItem(MatchInfo matchInfo) {
    super.bindItem(matchInfo);
    Context context = ivAvatar.getContext();
    Dota2Helper.loadHero(context, matchInfo.getHeroId(), matchInfo.getHeroIcon(), ivAvatar);
    tvGameMode.setText(matchInfo.getGameModeName());
    // Only a win value of 1 counts as a win; 0 or any other value shows the loss label and color.
    tvWin.setText(matchInfo.getWin() == 1 ? R.string.win : R.string.lose);
    tvWin.setBackgroundResource(matchInfo.getWin() == 1 ? R.color.win_win : R.color.win_lose);
    tvDate.setText(matchInfo.getStartTime());
    tvKda.setText(
        context.getString(R.string.game_record_detail_player_kda, matchInfo.getKda()));
    // Kills, deaths and assists are passed to the detail format string in that order.
    tvKdaDetail.setText(context.getString(R.string.dota2_kda_detail,
        matchInfo.getKills(), matchInfo.getDeaths(), matchInfo.getAssists()));
    // The KDA detail text takes the same win or loss color as the label.
    tvKdaDetail.setTextColor(context.getResources().getColor(
        matchInfo.getWin() == 1 ? R.color.win_win : R.color.win_lose));
  }
}
