/*
 * Binds TeamHolder's dismiss button, match title and leader flag on top of the fields bound by
 * BasicTeamHolder_ViewBinding. The constructor lets the base class bind first, and unbind clears
 * this level before handing over to the base class.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BasicTeamHolder_ViewBinding;

public class MySportsActivity$TeamFragment$TeamHolder_ViewBinding extends BasicTeamHolder_ViewBinding {
  private MySportsActivity.TeamFragment.TeamHolder target;

  public MySportsActivity$TeamFragment$TeamHolder_ViewBinding(MySportsActivity.TeamFragment.TeamHolder target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the item layout lacks the id or has another view type
    // there.
    target.btnDismis = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnDismis'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'tvMatch'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.leader_flag, "field 'tvFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    MySportsActivity.TeamFragment.TeamHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDismis = null;
    target.tvMatch = null;
    target.tvFlag = null;

    // The base class clears its own fields last, after this level's fields.
    super.unbind();
  }
}
