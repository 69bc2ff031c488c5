/*
 * Binds the activity's RecyclerView field after the base binding has run, and on unbind clears it
 * before the base unbind. A missing or wrongly typed rv_list throws, and unbinding twice throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameCharacterListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameCharacterListActivity target;

  public GameCharacterListActivity_ViewBinding(GameCharacterListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameCharacterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    super.unbind();
  }
}
