/*
 * Wires AvatarHolder's member_icon view: it looks the view up, casts it into the avatar field and
 * routes its clicks to onAvatarClick. unbind undoes both steps and may run only once.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class AvatarHolder_ViewBinding implements Unbinder {
  private AvatarHolder target;

  private View memberIconView;

  public AvatarHolder_ViewBinding(final AvatarHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // absent or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.member_icon, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.member_icon, "field 'avatar'", ImageView.class);
    memberIconView = view;
    // The debouncing listener filters rapid repeat taps before they reach onAvatarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AvatarHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    memberIconView.setOnClickListener(null);
    memberIconView = null;
  }
}
