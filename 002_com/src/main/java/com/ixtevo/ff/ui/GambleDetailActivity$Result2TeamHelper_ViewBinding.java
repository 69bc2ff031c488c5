/*
 * Connects a Result2TeamHelper to one team's block inside the two-bet result layout. It stores the
 * block's title, result, value background and value views on the target. There are no click
 * bindings, so unbind only nulls the four fields and throws if called again.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$Result2TeamHelper_ViewBinding implements Unbinder {
  private GambleDetailActivity.Result2TeamHelper target;

  /**
   * target is not final here, unlike in the bindings with listeners, because no anonymous class
   * captures it.
   */
  public GambleDetailActivity$Result2TeamHelper_ViewBinding(GambleDetailActivity.Result2TeamHelper target,
      View source) {
    this.target = target;

    target.tvResult2TeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_result2_team_title, "field 'tvResult2TeamTitle'", TextView.class);
    target.tvResult2TeamResult = Utils.findRequiredViewAsType(source, R.id.tv_result2_team_result, "field 'tvResult2TeamResult'", TextView.class);
    target.viewValueBackground = Utils.findRequiredView(source, R.id.view_value_background, "field 'viewValueBackground'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleDetailActivity.Result2TeamHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult2TeamTitle = null;
    target.tvResult2TeamResult = null;
    target.viewValueBackground = null;
    target.tvValue = null;
  }
}
