/*
 * Ties each view field of a GamerHolder player row to its required id in the row layout, and nulls
 * all of them on unbind. A missing id, or a view of another type, makes construction throw. Every
 * field set in the constructor has a matching line in unbind, so a field added to one list must be
 * added to the other.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GamerHolder_ViewBinding implements Unbinder {
  private GamerHolder target;

  public GamerHolder_ViewBinding(GamerHolder target, View source) {
    this.target = target;

    // Row header: avatar, name, statistics line and tags; note that tvTage is bound to
    // R.id.tv_tags.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.tvTage = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTage'", TextView.class);
    // Two KDA text views are bound, tv_kda and tv_kda2.
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvKda2 = Utils.findRequiredViewAsType(source, R.id.tv_kda2, "field 'tvKda2'", TextView.class);
    // Seven item slots, iv_item0 to iv_item6, each of which must exist in item_record_gamer.
    target.ivItem0 = Utils.findRequiredViewAsType(source, R.id.iv_item0, "field 'ivItem0'", ImageView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'ivItem5'", ImageView.class);
    target.ivItem6 = Utils.findRequiredViewAsType(source, R.id.iv_item6, "field 'ivItem6'", ImageView.class);
    // Statistics shown in the expandable detail part; TvDamageTaken keeps its capitalised field
    // name.
    target.tvDamageDone = Utils.findRequiredViewAsType(source, R.id.tv_damage_done, "field 'tvDamageDone'", TextView.class);
    target.TvDamageTaken = Utils.findRequiredViewAsType(source, R.id.tv_damage_taken, "field 'TvDamageTaken'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvLastHit = Utils.findRequiredViewAsType(source, R.id.tv_last_hit, "field 'tvLastHit'", TextView.class);
    // The two summoner spell icons.
    target.ivSummonSpell1 = Utils.findRequiredViewAsType(source, R.id.iv_summon_spell1, "field 'ivSummonSpell1'", ImageView.class);
    target.ivSummonSpell2 = Utils.findRequiredViewAsType(source, R.id.iv_summon_spell2, "field 'ivSummonSpell2'", ImageView.class);
    target.tvWardPlaced = Utils.findRequiredViewAsType(source, R.id.tv_ward_placed, "field 'tvWardPlaced'", TextView.class);
    target.tvWardKilled = Utils.findRequiredViewAsType(source, R.id.tv_ward_killed, "field 'tvWardKilled'", TextView.class);
    // Bound as plain View because GamerClickListener only toggles the visibility of these two.
    target.layoutArrow = Utils.findRequiredViewAsType(source, R.id.layout_arrow, "field 'layoutArrow'", View.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", View.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
  }

  @Override
  public void unbind() {
    GamerHolder target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views after unbinding.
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
