/*
 * Binds the detail screen's view pager and index label by id after the base activity bindings. On
 * unbind it nulls both, then releases the base.
 */
package com.ixtevo.ff.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarGalleryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetbarGalleryDetailActivity target;

  public NetbarGalleryDetailActivity_ViewBinding(NetbarGalleryDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NetbarGalleryDetailActivity target = this.target;
    // A second unbind throws because target is already null, so each binding instance is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;

    super.unbind();
  }
}
