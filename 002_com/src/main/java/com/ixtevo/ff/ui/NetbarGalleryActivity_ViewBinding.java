/*
 * Binds the gallery screen's recycler view by id on top of the base activity bindings. On unbind
 * it clears that field before releasing the base bindings.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetbarGalleryActivity target;

  public NetbarGalleryActivity_ViewBinding(NetbarGalleryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetbarGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Runs after this level's field is cleared, so the base binding is released last.
    super.unbind();
  }
}
