/*
 * Compound view that inflates layout_hero_info into itself and fills an avatar, a name and up to
 * three stat lines from one of two hero models. Each stat line is a string resource formatted with
 * the model's numbers and parsed with Html.fromHtml, so the resources may hold markup.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.Dota2Helper;
import com.ixtevo.ff.data.api.dota2.HeroInfo;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.util.Defaults;

public class HeroInfoLayout extends RelativeLayout {

    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_win) TextView tvWin;
    @BindView(R.id.tv_times) TextView tvTimes;
    @BindView(R.id.tv_proficiency) TextView tvProficiency;

    public HeroInfoLayout(Context context) {
        super(context);
        setupView(context);
    }

    public HeroInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public HeroInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_hero_info, this, true);
        // Binding must follow inflation, since the views are found among this layout's children.
        ButterKnife.bind(this);
    }

    public void setData(PlayerBeans.Champion model) {
        Context context = ivAvatar.getContext();
        LolHelper.loadChampionAvatar(context, model.getChampionId(), ivAvatar);
        tvName.setText(model.getChampionCname());

        // Wins and use count go to Defaults.percentOf, whose result fills the win-rate resource.
        String strWin = String.format(context.getString(R.string.character_hero_win), Defaults.percentOf(model.getWinNum(), model.getUseNum()));
        tvWin.setText(Html.fromHtml(strWin));

        String strTimes = String.format(context.getString(R.string.character_hero_times), model.getUseNum());
        tvTimes.setText(Html.fromHtml(strTimes));

        String strProficiency = String.format(context.getString(R.string.character_hero_proficiency), model.getUsedExpValue());
        tvProficiency.setText(Html.fromHtml(strProficiency));
    }

    public void setDota2Data(HeroInfo model) {
        Context context = ivAvatar.getContext();
        Dota2Helper.loadHero(context, model.getHeroId(), model.getHeroIcon(), ivAvatar);
        tvName.setText(model.getHeroName());

        String win = String.format(context.getString(R.string.dota2_character_hero_win), model.getWinRate());
        tvWin.setText(Html.fromHtml(win));

        String times = String.format(context.getString(R.string.dota2_character_hero_times), model.getUseNum());
        tvTimes.setText(Html.fromHtml(times));

        // HeroInfo has no proficiency value, so that line is hidden.
        tvProficiency.setVisibility(GONE);
    }

}
