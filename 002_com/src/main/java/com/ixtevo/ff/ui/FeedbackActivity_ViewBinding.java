/*
 * Connects FeedbackActivity's four view fields and two click handlers to the views in source, and
 * undoes that in unbind. The constructor finds each required view by id and casts it to the
 * field's type. The commit button and tvServiceQQ get debouncing listeners that forward to
 * onCommitClick and onServiceQQClick, and both views are kept so unbind can detach them. unbind
 * works once; a second call throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btnCommitView;

  private View tvServiceQQView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The description names both the field and the method so a missing view produces a clear
    // error.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onCommitClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_qq, "field 'tvServiceQQ' and method 'onServiceQQClick'");
    target.tvServiceQQ = Utils.castView(view, R.id.tv_service_qq, "field 'tvServiceQQ'", TextView.class);
    tvServiceQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceQQClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInfo = null;
    target.tvCount = null;
    target.btnCommit = null;
    target.tvServiceQQ = null;

    // Removing the listeners drops their references to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvServiceQQView.setOnClickListener(null);
    tvServiceQQView = null;

    super.unbind();
  }
}
