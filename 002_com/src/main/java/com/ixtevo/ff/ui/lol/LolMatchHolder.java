/*
 * Binds one Battle into a list row: champion avatar, game type, battle time, a win or lose label
 * with a matching background, and a judgement icon that LolHelper chooses from the ext flag and
 * the result.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.ItemViewHolder;

class LolMatchHolder extends ItemViewHolder<BattleDetailBeans.Battle> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_win)
    TextView tvWin;
    @BindView(R.id.iv_judgement)
    ImageView ivJudgement;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public LolMatchHolder(View itemView, ItemCallback callback) {
         super(itemView, callback);
    }

    @Override
    public void bindItem(BattleDetailBeans.Battle data) {
        // Calls the base bind before filling this row's views.
        super.bindItem(data);

        LolHelper.loadChampionAvatar(ivAvatar.getContext(), data.getChampionId(), ivAvatar);
        tvType.setText(data.getGameTypeName());
        tvTime.setText(data.getBattleTime());
        // Only a win value of exactly 1 selects the win text and color; every other value is shown
        // as a loss.
        tvWin.setText(data.getWin() == 1 ? R.string.win : R.string.lose);
        tvWin.setBackgroundResource(data.getWin() == 1 ? R.color.win_win : R.color.win_lose);
        ivJudgement.setImageResource(LolHelper.judgementResId(data.getExtFlag(), data.getWin()));
    }

}
