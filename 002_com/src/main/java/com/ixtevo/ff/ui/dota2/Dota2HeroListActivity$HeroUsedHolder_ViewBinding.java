/*
 * Binds the six views of one hero-usage grid cell: the usage count, MMR, win rate, hero name, hero
 * image and the MMR container. Each lookup is by id and fails if a view is missing or has another
 * type. unbind nulls the fields once and throws if it is called a second time.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2HeroListActivity$HeroUsedHolder_ViewBinding implements Unbinder {
  private Dota2HeroListActivity.HeroUsedHolder target;

  public Dota2HeroListActivity$HeroUsedHolder_ViewBinding(Dota2HeroListActivity.HeroUsedHolder target,
      View source) {
    this.target = target;

    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.mmr = Utils.findRequiredViewAsType(source, R.id.mmr, "field 'mmr'", TextView.class);
    target.winRate = Utils.findRequiredViewAsType(source, R.id.win_rate, "field 'winRate'", TextView.class);
    target.heroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'heroName'", TextView.class);
    target.heroImage = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", ImageView.class);
    // Looked up as a LinearLayout because the holder hides this whole block.
    target.layoutMMR = Utils.findRequiredViewAsType(source, R.id.layout_mmr, "field 'layoutMMR'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Dota2HeroListActivity.HeroUsedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.times = null;
    target.mmr = null;
    target.winRate = null;
    target.heroName = null;
    target.heroImage = null;
    target.layoutMMR = null;
  }
}
