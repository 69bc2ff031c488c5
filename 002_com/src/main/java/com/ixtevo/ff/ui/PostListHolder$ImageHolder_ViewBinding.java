/*
 * Finds the single required image view of a post thumbnail cell and clears it on unbind; a second
 * unbind throws because the target reference is already null.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostListHolder$ImageHolder_ViewBinding implements Unbinder {
  private PostListHolder.ImageHolder target;

  public PostListHolder$ImageHolder_ViewBinding(PostListHolder.ImageHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostListHolder.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
