/*
 * Looks up the activity's root layout, list, video layout and tip text by id after the base
 * binding has run. unbind clears these fields and then calls the base unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.video.VideoLayout;

public class OfflineVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineVideoActivity target;

  public OfflineVideoActivity_ViewBinding(OfflineVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", VideoLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineVideoActivity target = this.target;
    // A second unbind throws, because the first call nulls target; the fields are cleared before
    // super.unbind so the base class clears its own fields last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.recyclerView = null;
    target.videoLayout = null;
    target.tvTip = null;

    super.unbind();
  }
}
