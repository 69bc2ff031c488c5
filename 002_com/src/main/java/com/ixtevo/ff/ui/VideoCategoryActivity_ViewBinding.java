/*
 * Butter Knife binding for the category screen. The superclass constructor runs first, then the
 * grid and the tip are found and stored on the activity. unbind nulls them and calls the
 * superclass unbind last.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.ixtevo.ff.R;

/**
 * Binds the category list and its tip after the base class binds its own views.
 */
public class VideoCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoCategoryActivity target;

  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCategoryActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTip = null;

    super.unbind();
  }
}
