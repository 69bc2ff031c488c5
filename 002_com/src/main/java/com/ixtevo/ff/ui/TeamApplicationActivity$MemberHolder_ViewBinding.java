/*
 * Binds one application row's avatar, name, skill and action views onto a MemberHolder and routes
 * clicks on the action button and phone icon to the holder's onActionClick and onPhoneClick. The
 * constructor does all lookups and listener wiring; unbind releases them, and may be called only
 * once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class TeamApplicationActivity$MemberHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private TeamApplicationActivity.MemberHolder target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View actionView;

  private View phoneView;

  public TeamApplicationActivity$MemberHolder_ViewBinding(TeamApplicationActivity.MemberHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.good_at, "field 'tvGoodAt'", TextView.class);
    // One lookup serves both the tvAction field and the click listener, so the button is found
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'tvAction' and method 'onActionClick'");
    target.tvAction = Utils.castView(view, R.id.btn_action, "field 'tvAction'", TextView.class);
    actionView = view;
    // The debouncing listener forwards each accepted click to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onPhoneClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamApplicationActivity.MemberHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvGoodAt = null;
    target.tvAction = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the holder.
    actionView.setOnClickListener(null);
    actionView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
