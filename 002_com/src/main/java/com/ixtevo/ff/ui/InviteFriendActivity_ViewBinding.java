/*
 * Binds tvCode and routes clicks on the code layout and the share button to the activity, on top
 * of the base activity binding. unbind clears these first and then hands over to the base class.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class InviteFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriendActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View codeView;

  private View shareView;

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_code, "method 'onCodeClick'");
    codeView = view;
    // Debounced, so a quick double tap copies the code or opens the share dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;

    codeView.setOnClickListener(null);
    codeView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
