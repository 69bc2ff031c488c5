/*
 * Binds BrowserTitleActivity's required progressBar by id on top of the base class bindings, and
 * unbind clears it once before the base unbind, throwing if called a second time.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BrowserTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BrowserTitleActivity target;

  public BrowserTitleActivity_ViewBinding(BrowserTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BrowserTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    super.unbind();
  }
}
