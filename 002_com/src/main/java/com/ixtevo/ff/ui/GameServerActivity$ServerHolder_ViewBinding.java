/*
 * Looks up a server row's title into the holder's tvTitle, failing at construction if the row
 * layout lacks that id or holds something other than an AppCompatTextView. unbind nulls the field,
 * and calling it twice throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameServerActivity$ServerHolder_ViewBinding implements Unbinder {
  private GameServerActivity.ServerHolder target;

  public GameServerActivity$ServerHolder_ViewBinding(GameServerActivity.ServerHolder target,
                                                     View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GameServerActivity.ServerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
