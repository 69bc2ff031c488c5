/*
 * Binds the image view of a gallery grid cell holder when constructed and clears it on unbind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarGalleryActivity$GalleryViewHolder_ViewBinding implements Unbinder {
  private NetbarGalleryActivity.GalleryViewHolder target;

  public NetbarGalleryActivity$GalleryViewHolder_ViewBinding(
      NetbarGalleryActivity.GalleryViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetbarGalleryActivity.GalleryViewHolder target = this.target;
    // Guards against double release: once target is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
