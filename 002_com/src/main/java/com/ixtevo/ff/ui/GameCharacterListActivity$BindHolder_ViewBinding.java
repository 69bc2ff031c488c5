/*
 * Binds the single tvBindTip text view of a GameCharacterListActivity.BindHolder from its row view
 * and nulls it on unbind. A missing view throws at bind time, and unbinding twice throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameCharacterListActivity$BindHolder_ViewBinding implements Unbinder {
  private GameCharacterListActivity.BindHolder target;

  public GameCharacterListActivity$BindHolder_ViewBinding(GameCharacterListActivity.BindHolder target,
      View source) {
    this.target = target;

    target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GameCharacterListActivity.BindHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindTip = null;
  }
}
