/*
 * Binds the match detail screen's scroll view, header texts, two team-side containers and tip
 * text, after the base class has bound its own views. unbind clears these fields and then lets the
 * base class clear its own. A second unbind throws.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class Dota2MatchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Dota2MatchActivity target;

  public Dota2MatchActivity_ViewBinding(Dota2MatchActivity target, View source) {
    super(target, source);
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    // The two side containers are looked up as plain Views, so no type cast is checked.
    target.layoutUpper = Utils.findRequiredView(source, R.id.side_upper, "field 'layoutUpper'");
    target.layoutDown = Utils.findRequiredView(source, R.id.side_down, "field 'layoutDown'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.tvLevel = null;
    target.tvMode = null;
    target.layoutUpper = null;
    target.layoutDown = null;
    target.tvTip = null;

    // Runs after this class's fields are cleared, so both levels end unbound.
    super.unbind();
  }
}
