/*
 * Binds GameServerActivity's server list, game title and tip text from the content view on top of
 * the base binding. Each lookup fails at construction if its id is absent or of another type.
 * unbind nulls the three fields before the base unbind, and throws if called twice.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameServerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameServerActivity target;

  public GameServerActivity_ViewBinding(GameServerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvSever = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rvSever'", RecyclerView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GameServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSever = null;
    target.tvGame = null;
    target.tvTip = null;

    super.unbind();
  }
}
