/*
 * Shows one battle as a list row: champion avatar, game type, time, win or lose badge and
 * judgement icon. The base holder handles the bean and click listener, and bind fills the row for
 * each new bean.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ChampionHelper;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.ItemClickListener;

class GameRecordHolder extends BaseViewHolder<BattleDetailBeans.Battle> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_win)
    TextView tvWin;
    @Bind(R.id.iv_judgement)
    ImageView ivJudgement;
    @Bind(R.id.tv_time)
    TextView tvTime;

    public GameRecordHolder(View itemView, ItemClickListener clickListener) {
        super(itemView, clickListener);
    }

    /**
     * A win value of 1 means a win, and any other value is shown as a loss in text and background.
     * The judgement icon depends on both the ext flag and the win value.
     */
    @Override
    public void bind(BattleDetailBeans.Battle bean) {
        super.bind(bean);
        ChampionHelper.loadChampionAvatar(ivAvatar.getContext(), bean.getChampionId(), ivAvatar);
        tvType.setText(bean.getGameTypeName());
        tvTime.setText(bean.getBattleTime());
        tvWin.setText(bean.getWin() == 1 ? R.string.win : R.string.lose);
        tvWin.setBackgroundResource(bean.getWin() == 1 ? R.color.win_win : R.color.win_lose);
        ivJudgement.setImageResource(ChampionHelper.getJudgementIcon(bean.getExtFlag(), bean.getWin()));
    }
}
