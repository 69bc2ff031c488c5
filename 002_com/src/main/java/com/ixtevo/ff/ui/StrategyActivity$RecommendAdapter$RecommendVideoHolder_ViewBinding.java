/*
 * Connects a recommended-video tile holder to its views. The constructor looks up the image and
 * title views in the row and stores them on the holder, and unbind clears those references.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class StrategyActivity$RecommendAdapter$RecommendVideoHolder_ViewBinding implements Unbinder {
  private StrategyActivity.RecommendAdapter.RecommendVideoHolder target;

  public StrategyActivity$RecommendAdapter$RecommendVideoHolder_ViewBinding(StrategyActivity.RecommendAdapter.RecommendVideoHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StrategyActivity.RecommendAdapter.RecommendVideoHolder target = this.target;
    // unbind may run only once, because this.target is nulled below and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
  }
}
