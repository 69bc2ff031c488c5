/*
 * Shows up to three most-played heroes for an account and opens hero screens on tap. init binds
 * the views and stores the activity and account id. showHeroes then fills the hero slots in list
 * order. It hides the whole block when the list is null or empty, and makes slots with no hero
 * invisible while keeping their space. The click handlers read the same stored list by index, and
 * the title opens the full hero list for the account.
 */
package com.ixtevo.ff.ui.dota2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.HeroInfo;
import com.ixtevo.ff.ui.baseui.HeroInfoLayout;

import java.util.List;

public class MostPlayedHeroesHelper {
    @BindView(R.id.layout_userd_heros) RelativeLayout layoutUserdHeros;
    @BindView(R.id.layout_hero_title) RelativeLayout layoutHeroTitle;
    @BindView(R.id.hero1) HeroInfoLayout hero1;
    @BindView(R.id.hero2) HeroInfoLayout hero2;
    @BindView(R.id.hero3) HeroInfoLayout hero3;

    /**
     * Set in init and used by the click handlers to start the other screens.
     */
    Activity activity;
    String accountId;
    List<HeroInfo> heroes;

    public void init(View view, Activity activity, String accountId) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.accountId = accountId;
    }

    public void showHeroes(List<HeroInfo> heroes) {
        this.heroes = heroes;
        if (this.heroes == null || this.heroes.size() == 0) {
            layoutUserdHeros.setVisibility(View.GONE);
            return;
        }

        hero1.setDota2Data(heroes.get(0));

        // With exactly two heroes, hero2 is filled and hero3 becomes INVISIBLE. INVISIBLE keeps
        // the slot's space, so the filled slots stay in place.
        if (heroes.size() >= 2) {
            hero2.setDota2Data(heroes.get(1));
        } else {
            hero2.setVisibility(View.INVISIBLE);
        }

        if (heroes.size() >= 3) {
            hero3.setDota2Data(heroes.get(2));
        } else {
            hero3.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.hero1)
    public void onHero1Click() {
        if (heroes != null && heroes.size() > 0) {
            HeroInfo heroInfo = heroes.get(0);
            Intent intent = Dota2HeroActivity.createIntent(activity, accountId, heroInfo.getHeroId(), heroInfo.getHeroName());
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.hero2)
    public void onHero2Click() {
        if (heroes != null && heroes.size() > 0) {
            HeroInfo heroInfo = heroes.get(1);
            Intent intent = Dota2HeroActivity.createIntent(activity, accountId, heroInfo.getHeroId(), heroInfo.getHeroName());
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.hero3)
    public void onHero3Click() {
        if (heroes != null && heroes.size() > 0) {
            HeroInfo heroInfo = heroes.get(2);
            Intent intent = Dota2HeroActivity.createIntent(activity, accountId, heroInfo.getHeroId(), heroInfo.getHeroName());
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.layout_hero_title)
    public void onHeroAllClick() {
        // A null or empty account id makes the title tap do nothing.
        if (!TextUtils.isEmpty(accountId)) {
            Dota2HeroListActivity.start(activity, accountId);
        }
    }
}
