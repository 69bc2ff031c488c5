/*
 * Connects each view field of GamerHolder to its view in the holder's layout, and disconnects them
 * again. bind looks up every id in the given source through the Finder and casts the result to the
 * field's declared type. unbind sets the same fields back to null, so the two methods must always
 * list the same fields. GamerHolder reads these fields without null checks, so bind has to run
 * before the holder is used.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import com.ixtevo.ff.R;

public class GamerHolder$$ViewBinder<T extends GamerHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled by the same two steps: find the view by id, then cast it. The local
     * view variable is reused for every step.
     */
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. The quoted text only names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        // castView turns the found View into the field's type, ImageView here. If the layout puts
        // another widget under this id, binding stops at this line.
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics'");
        target.tvStatistics = finder.castView(view, R.id.tv_statistics, "field 'tvStatistics'");
        // The id tv_tags fills the field tvTage. A rename on either side must be done in the
        // binder as well.
        view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTage'");
        target.tvTage = finder.castView(view, R.id.tv_tags, "field 'tvTage'");
        view = finder.findRequiredView(source, R.id.tv_kda, "field 'tvKda'");
        target.tvKda = finder.castView(view, R.id.tv_kda, "field 'tvKda'");
        view = finder.findRequiredView(source, R.id.tv_kda2, "field 'tvKda2'");
        target.tvKda2 = finder.castView(view, R.id.tv_kda2, "field 'tvKda2'");
        // The seven item slots map one to one: iv_item0 to ivItem0, through iv_item6 to ivItem6.
        view = finder.findRequiredView(source, R.id.iv_item0, "field 'ivItem0'");
        target.ivItem0 = finder.castView(view, R.id.iv_item0, "field 'ivItem0'");
        view = finder.findRequiredView(source, R.id.iv_item1, "field 'ivItem1'");
        target.ivItem1 = finder.castView(view, R.id.iv_item1, "field 'ivItem1'");
        view = finder.findRequiredView(source, R.id.iv_item2, "field 'ivItem2'");
        target.ivItem2 = finder.castView(view, R.id.iv_item2, "field 'ivItem2'");
        view = finder.findRequiredView(source, R.id.iv_item3, "field 'ivItem3'");
        target.ivItem3 = finder.castView(view, R.id.iv_item3, "field 'ivItem3'");
        view = finder.findRequiredView(source, R.id.iv_item4, "field 'ivItem4'");
        target.ivItem4 = finder.castView(view, R.id.iv_item4, "field 'ivItem4'");
        view = finder.findRequiredView(source, R.id.iv_item5, "field 'ivItem5'");
        target.ivItem5 = finder.castView(view, R.id.iv_item5, "field 'ivItem5'");
        view = finder.findRequiredView(source, R.id.iv_item6, "field 'ivItem6'");
        target.ivItem6 = finder.castView(view, R.id.iv_item6, "field 'ivItem6'");
        view = finder.findRequiredView(source, R.id.tv_damage_done, "field 'tvDamageDone'");
        target.tvDamageDone = finder.castView(view, R.id.tv_damage_done, "field 'tvDamageDone'");
        // The field starts with a capital T, and every use of it must keep that spelling.
        view = finder.findRequiredView(source, R.id.tv_damage_taken, "field 'TvDamageTaken'");
        target.TvDamageTaken = finder.castView(view, R.id.tv_damage_taken, "field 'TvDamageTaken'");
        view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
        target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
        view = finder.findRequiredView(source, R.id.tv_last_hit, "field 'tvLastHit'");
        target.tvLastHit = finder.castView(view, R.id.tv_last_hit, "field 'tvLastHit'");
        // The two summoner spell slots follow the same pattern, with ids 1 and 2 mapping to fields
        // 1 and 2.
        view = finder.findRequiredView(source, R.id.iv_summon_spell1, "field 'ivSummonSpell1'");
        target.ivSummonSpell1 = finder.castView(view, R.id.iv_summon_spell1, "field 'ivSummonSpell1'");
        view = finder.findRequiredView(source, R.id.iv_summon_spell2, "field 'ivSummonSpell2'");
        target.ivSummonSpell2 = finder.castView(view, R.id.iv_summon_spell2, "field 'ivSummonSpell2'");
        view = finder.findRequiredView(source, R.id.tv_ward_placed, "field 'tvWardPlaced'");
        target.tvWardPlaced = finder.castView(view, R.id.tv_ward_placed, "field 'tvWardPlaced'");
        view = finder.findRequiredView(source, R.id.tv_ward_killed, "field 'tvWardKilled'");
        target.tvWardKilled = finder.castView(view, R.id.tv_ward_killed, "field 'tvWardKilled'");
        // There is no cast for the last three views, because their fields are declared as plain
        // View.
        view = finder.findRequiredView(source, R.id.layout_arrow, "field 'layoutArrow'");
        target.layoutArrow = view;
        view = finder.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail'");
        target.layoutDetail = view;
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    /**
     * Clears every field that bind set, so the holder no longer holds references to those views.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvStatistics = null;
        target.tvTage = null;
        target.tvKda = null;
        target.tvKda2 = null;
        target.ivItem0 = null;
        target.ivItem1 = null;
        target.ivItem2 = null;
        target.ivItem3 = null;
        target.ivItem4 = null;
        target.ivItem5 = null;
        target.ivItem6 = null;
        target.tvDamageDone = null;
        target.TvDamageTaken = null;
        target.tvGold = null;
        target.tvLastHit = null;
        target.ivSummonSpell1 = null;
        target.ivSummonSpell2 = null;
        target.tvWardPlaced = null;
        target.tvWardKilled = null;
        target.layoutArrow = null;
        target.layoutDetail = null;
        target.divider = null;
    }
}
