/*
 * Butter Knife binding for a category cell. The constructor finds the image and title inside the
 * cell's view and stores them on the holder, and unbind nulls them.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtevo.ff.R;

/**
 * Binds a category cell's logo and name.
 */
public class VideoCategoryActivity$CategoryHolder_ViewBinding implements Unbinder {
  private VideoCategoryActivity.CategoryHolder target;

  public VideoCategoryActivity$CategoryHolder_ViewBinding(VideoCategoryActivity.CategoryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, so a bad cell
    // layout fails as soon as the holder is built.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCategoryActivity.CategoryHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
