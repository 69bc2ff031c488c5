/*
 * Extends the SwipePageActivity binding for MyIntegralActivity. It fills the points text and the
 * swipe container fields and routes clicks on the explanation view to onExplanationClick. unbind
 * removes the listener and fields, then lets the base class release its own bindings. The click
 * listener derives from DebouncingOnClickListener, so rapid repeat taps are ignored.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class MyIntegralActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private MyIntegralActivity target;

  private View explanationView;

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    // The base constructor runs first, so SwipePageActivity's own bindings exist before these are
    // added.
    super(target, source);

    this.target = target;

    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipePageRefresh.class);

    explanationView = Utils.findRequiredView(source, R.id.tv_explanation, "method 'onExplanationClick'");
    explanationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onExplanationClick takes a View parameter.
        target.onExplanationClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.swipe_container = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    explanationView.setOnClickListener(null);
    explanationView = null;

    super.unbind();
  }
}
