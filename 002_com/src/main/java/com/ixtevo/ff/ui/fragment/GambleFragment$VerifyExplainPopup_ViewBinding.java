/*
 * Binds the verification explanation popup: three text lines, a feedback text that is both a field
 * and a click target, and a close button. Clicks on the feedback text go to onFeedbackClick and
 * clicks on the close button go to onCloseClick, both debounced. unbind nulls the text fields,
 * detaches both listeners and throws if the bindings were already cleared.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment$VerifyExplainPopup_ViewBinding implements Unbinder {
  private GambleFragment.VerifyExplainPopup target;

  private View feedbackView;

  private View closeView;

  public GambleFragment$VerifyExplainPopup_ViewBinding(final GambleFragment.VerifyExplainPopup target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view is fetched once and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onFeedbackClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedbackClick(clickedView);
      }
    });
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GambleFragment.VerifyExplainPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedback = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
