/*
 * Fills RadarFragment's eight @BindView fields when its onViewCreated calls ButterKnife.bind(this,
 * view), and nulls them in unbind. Because RadarFragment binds first in onViewCreated, these
 * fields are ready before the radar helpers or the Data handler run.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2CharacterActivity$RadarFragment_ViewBinding implements Unbinder {
  private Dota2CharacterActivity.RadarFragment target;

  /**
   * Every id must exist in the view RadarFragment inflated, with the stated type, or the lookup
   * fails.
   */
  public Dota2CharacterActivity$RadarFragment_ViewBinding(Dota2CharacterActivity.RadarFragment target,
      View source) {
    this.target = target;

    target.tvRadarEmpty = Utils.findRequiredViewAsType(source, R.id.tv_radar_empty, "field 'tvRadarEmpty'", TextView.class);
    target.tvRadar20 = Utils.findRequiredViewAsType(source, R.id.tv_radar20, "field 'tvRadar20'", TextView.class);
    target.goldM = Utils.findRequiredViewAsType(source, R.id.gold_m, "field 'goldM'", TextView.class);
    target.expM = Utils.findRequiredViewAsType(source, R.id.exp_m, "field 'expM'", TextView.class);
    target.deniesM = Utils.findRequiredViewAsType(source, R.id.denies_m, "field 'deniesM'", TextView.class);
    target.layoutCharacterRadar = Utils.findRequiredViewAsType(source, R.id.layout_character_radar, "field 'layoutCharacterRadar'", LinearLayout.class);
    target.ivShareTip = Utils.findRequiredViewAsType(source, R.id.iv_bind_tip, "field 'ivShareTip'", ImageView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvShareTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2CharacterActivity.RadarFragment target = this.target;
    // Same single-use rule as the other bindings: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight view fields; radarValues, the helpers, playerInfo and isMine are not
    // touched.
    target.tvRadarEmpty = null;
    target.tvRadar20 = null;
    target.goldM = null;
    target.expM = null;
    target.deniesM = null;
    target.layoutCharacterRadar = null;
    target.ivShareTip = null;
    target.tvShareTip = null;
  }
}
