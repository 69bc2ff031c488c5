/*
 * Binds GameListActivity's list, tip text, feedback container and feedback link from the content
 * view after the base binding, and routes clicks on the link to onFeedbackClick. unbind clears
 * these fields and detaches the click listener, then hands over to the base unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GameListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameListActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View target2;

  public GameListActivity_ViewBinding(final GameListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    View view;
    // Looked up once as a plain view and then cast, because the same view serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onFeedbackClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target2 = view;
    // ButterKnife's debouncing listener, so a rapid second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGame = null;
    target.tvTip = null;
    target.layoutFeedback = null;
    target.tvFeedback = null;

    target2.setOnClickListener(null);
    target2 = null;

    super.unbind();
  }
}
