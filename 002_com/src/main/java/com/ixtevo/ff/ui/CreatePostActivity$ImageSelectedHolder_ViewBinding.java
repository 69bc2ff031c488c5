/*
 * Connects an ImageSelectedHolder to its item view: it looks up the required PhotoView into
 * target.image and attaches a debouncing click listener on btn_del that calls onDelClick. unbind
 * reverses this exactly once by clearing the image field, the listener and the stored view.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

import uk.co.senab.photoview.PhotoView;

public class CreatePostActivity$ImageSelectedHolder_ViewBinding implements Unbinder {
  private CreatePostActivity.ImageSelectedHolder target;

  private View btnDelView;

  public CreatePostActivity$ImageSelectedHolder_ViewBinding(final CreatePostActivity.ImageSelectedHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onDelClick'");
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePostActivity.ImageSelectedHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
