/*
 * Butter Knife binding for SignDialog. It looks up the recycler, action button and chest image,
 * and wires clicks on the action and close views to the dialog's handlers. unbind nulls those
 * fields, removes both listeners, and works only once.
 */
package com.ixtevo.ff.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  private View signInBtnView;

  private View signInCloseView;

  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the signInBtn field and the click handler; castView then checks that
    // the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onSignInBtnClick'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", ImageButton.class);
    signInBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a double tap from
    // sending two sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInBtnClick();
      }
    });
    target.imgChest = Utils.findRequiredViewAsType(source, R.id.img_chest, "field 'imgChest'", ImageView.class);
    // The close view is bound only for its click handler; it has no field in the dialog.
    view = Utils.findRequiredView(source, R.id.sign_in_close, "method 'onSignInCloseClick'");
    signInCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignDialog target = this.target;
    // A second unbind throws, since the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.signInBtn = null;
    target.imgChest = null;

    // Clears both listeners so the views no longer reference the dialog.
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    signInCloseView.setOnClickListener(null);
    signInCloseView = null;
  }
}
