/*
 * Binds the image, name and id views of one search-result row to CharacterHolder's fields and
 * clears them again on unbind. Each lookup is required, so an item layout missing any of these ids
 * makes holder creation fail. Because the target is nulled on the first unbind, a second unbind
 * throws IllegalStateException.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2CharacterSearchActivity$CharacterHolder_ViewBinding implements Unbinder {
  private Dota2CharacterSearchActivity.CharacterHolder target;

  public Dota2CharacterSearchActivity$CharacterHolder_ViewBinding(Dota2CharacterSearchActivity.CharacterHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2CharacterSearchActivity.CharacterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets the guard above detect a repeated unbind.
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvId = null;
  }
}
