/*
 * Adds the video layout to the bindings made by PostBaseActivity_ViewBinding, which the
 * constructor runs first through super. unbind clears the video layout before passing on to the
 * base, and throws if it is called twice.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.video.VideoLayout;

public class StrategyActivity_ViewBinding extends PostBaseActivity_ViewBinding {
  private StrategyActivity target;

  public StrategyActivity_ViewBinding(StrategyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", VideoLayout.class);
  }

  @Override
  public void unbind() {
    StrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayout = null;

    super.unbind();
  }
}
