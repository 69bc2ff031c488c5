/*
 * Fills an InputFieldHolder's title and value fields from its row view and clears them again.
 * findRequiredViewAsType fails when a view is missing or of another type. unbind nulls the target
 * before clearing, so a second call throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchSignSingleActivity$InputFieldHolder_ViewBinding implements Unbinder {
  private MatchSignSingleActivity.InputFieldHolder target;

  public MatchSignSingleActivity$InputFieldHolder_ViewBinding(
      MatchSignSingleActivity.InputFieldHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
  }

  @Override
  public void unbind() {
    MatchSignSingleActivity.InputFieldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
  }
}
