/*
 * Wires a game row's title text and logo image from its item view into the holder's fields, and
 * clears both on unbind. Each lookup fails at construction if the row layout lacks the id or holds
 * a different view type.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameListActivity$GameHolder_ViewBinding implements Unbinder {
  private GameListActivity.GameHolder target;

  public GameListActivity$GameHolder_ViewBinding(GameListActivity.GameHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameListActivity.GameHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
  }
}
