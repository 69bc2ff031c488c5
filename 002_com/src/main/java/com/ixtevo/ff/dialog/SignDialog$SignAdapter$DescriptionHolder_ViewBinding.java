/*
 * Butter Knife binding that fills the description holder's title and content TextViews from the
 * item view, and clears them again on unbind.
 */
package com.ixtevo.ff.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SignDialog$SignAdapter$DescriptionHolder_ViewBinding implements Unbinder {
  private SignDialog.SignAdapter.DescriptionHolder target;

  public SignDialog$SignAdapter$DescriptionHolder_ViewBinding(SignDialog.SignAdapter.DescriptionHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'descriptionTitle'", TextView.class);
    target.descriptionContent = Utils.findRequiredViewAsType(source, R.id.description_content, "field 'descriptionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SignDialog.SignAdapter.DescriptionHolder target = this.target;
    // Unbinding works once: the target is nulled next, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTitle = null;
    target.descriptionContent = null;
  }
}
