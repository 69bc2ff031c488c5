/*
 * Connects the bind screen's views and clicks to the activity's fields and methods, and undoes it
 * in unbind. Each click listener is debounced and calls straight into the activity. The two
 * clicked views are kept in fields so unbind can remove their listeners.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BindGameCharacterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindGameCharacterActivity target;

  private View onGameClickView;

  private View onBindClickView;

  public BindGameCharacterActivity_ViewBinding(final BindGameCharacterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the tvGame field and its click; a missing view makes the required
    // lookup throw, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_game, "field 'tvGame' and method 'onGameClick'");
    target.tvGame = Utils.castView(view, R.id.tv_game, "field 'tvGame'", TextView.class);
    onGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onBindClick'");
    onBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindGameCharacterActivity target = this.target;
    // A second unbind throws, so the bindings are cleared once, and the base unbind runs only
    // after this screen's fields and listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGame = null;
    target.etName = null;

    onGameClickView.setOnClickListener(null);
    onGameClickView = null;

    onBindClickView.setOnClickListener(null);
    onBindClickView = null;

    super.unbind();
  }
}
