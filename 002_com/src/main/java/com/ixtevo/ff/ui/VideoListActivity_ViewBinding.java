/*
 * Fills root and the swipe-refresh container on VideoListActivity after the base activity bindings
 * are made. On unbind it clears them before the base binding clears its own. The container is
 * looked up as a plain View, so its type is not checked.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.layoutSwipePageRefresh = Utils.findRequiredView(source, R.id.layout_swipe_page_refresh, "field 'layoutSwipePageRefresh'");
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.layoutSwipePageRefresh = null;

    super.unbind();
  }
}
