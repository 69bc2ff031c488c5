/*
 * Binds four views of LolMatchListActivity's layout into its fields after the base activity
 * binding. unbind nulls them again before clearing the base bindings, and a second unbind throws.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class LolMatchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LolMatchListActivity target;

  public LolMatchListActivity_ViewBinding(LolMatchListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view isn't of the given class, so a layout
    // change shows up as soon as the screen opens.
    target.swipePageRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipePageRefresh'", SwipePageRefresh.class);
    target.layoutHeroInfo = Utils.findRequiredViewAsType(source, R.id.layout_hero_info, "field 'layoutHeroInfo'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
  }

  @Override
  public void unbind() {
    LolMatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity holds no views once its bindings are cleared.
    target.swipePageRefresh = null;
    target.layoutHeroInfo = null;
    target.tvName = null;
    target.tvStatistics = null;

    super.unbind();
  }
}
