/*
 * Wires every view of one player row in a match list to the matching ItemHolder field, and undoes
 * this on unbind. The constructor resolves each id against the row's root view with a required
 * lookup cast to the declared type. A missing id or a view of the wrong class therefore fails
 * while the holder is being constructed, not later when data is bound. unbind drops the target
 * first and then nulls the same twenty-four fields, so a second call throws.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Holds the row being bound. It becomes null once unbind has run, which is how a repeated unbind
 * is detected.
 */
public class MatchSideHelper$ItemHolder_ViewBinding implements Unbinder {
  private MatchSideHelper.ItemHolder target;

  /**
   * source is the inflated row root. Each field is set independently, so the order of the lookups
   * does not matter.
   */
  public MatchSideHelper$ItemHolder_ViewBinding(MatchSideHelper.ItemHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvHeroLevel = Utils.findRequiredViewAsType(source, R.id.tv_hero_level, "field 'tvHeroLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKillRate = Utils.findRequiredViewAsType(source, R.id.tv_kill_rate, "field 'tvKillRate'", TextView.class);
    target.tvDamageRate = Utils.findRequiredViewAsType(source, R.id.tv_damage_rate, "field 'tvDamageRate'", TextView.class);
    // The ivBackup fields are bound to the backpack ids. The quoted field name is what a failed
    // lookup reports, so it must match the field.
    target.ivBackup0 = Utils.findRequiredViewAsType(source, R.id.iv_backpack0, "field 'ivBackup0'", ImageView.class);
    target.ivBackup1 = Utils.findRequiredViewAsType(source, R.id.iv_backpack1, "field 'ivBackup1'", ImageView.class);
    target.ivBackup2 = Utils.findRequiredViewAsType(source, R.id.iv_backpack2, "field 'ivBackup2'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'ivItem5'", ImageView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.ivItem0 = Utils.findRequiredViewAsType(source, R.id.iv_item0, "field 'ivItem0'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvKda2 = Utils.findRequiredViewAsType(source, R.id.tv_kda2, "field 'tvKda2'", TextView.class);
    target.tvDmg = Utils.findRequiredViewAsType(source, R.id.tv_dmg, "field 'tvDmg'", TextView.class);
    target.tvXpm = Utils.findRequiredViewAsType(source, R.id.tv_xpm, "field 'tvXpm'", TextView.class);
    target.tvTd = Utils.findRequiredViewAsType(source, R.id.tv_td, "field 'tvTd'", TextView.class);
    target.tvLhDn = Utils.findRequiredViewAsType(source, R.id.tv_lh_dn, "field 'tvLhDn'", TextView.class);
    target.tvGpm = Utils.findRequiredViewAsType(source, R.id.tv_gpm, "field 'tvGpm'", TextView.class);
    target.tvHh = Utils.findRequiredViewAsType(source, R.id.tv_hh, "field 'tvHh'", TextView.class);
    // rvAb holds the nested grid of ability rows, and layoutDetail is the block the row shows or
    // hides when tapped.
    target.rvAb = Utils.findRequiredViewAsType(source, R.id.rv_ab, "field 'rvAb'", RecyclerView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchSideHelper.ItemHolder target = this.target;
    // The null check comes before clearing, so calling unbind twice fails loudly instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, even if the holder object
    // itself stays reachable.
    target.ivAvatar = null;
    target.tvHeroLevel = null;
    target.tvName = null;
    target.tvKillRate = null;
    target.tvDamageRate = null;
    target.ivBackup0 = null;
    target.ivBackup1 = null;
    target.ivBackup2 = null;
    target.ivItem2 = null;
    target.ivItem5 = null;
    target.ivItem1 = null;
    target.ivItem4 = null;
    target.ivItem0 = null;
    target.ivItem3 = null;
    target.tvKda = null;
    target.tvKda2 = null;
    target.tvDmg = null;
    target.tvXpm = null;
    target.tvTd = null;
    target.tvLhDn = null;
    target.tvGpm = null;
    target.tvHh = null;
    target.rvAb = null;
    target.layoutDetail = null;
  }
}
