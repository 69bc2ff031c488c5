/*
 * Binds GuideActivity's pager, indicator row and finish button on top of the base binding, and
 * routes finish clicks to onGuideFinish with the tapped view. The finish view is looked up once,
 * cast for the field, and kept in target2. unbind uses target2 to detach the listener after
 * clearing the fields and before the base unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View target2;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpagerGuide = Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'viewpagerGuide'", ViewPager.class);
    target.pageviewGroup = Utils.findRequiredViewAsType(source, R.id.pageviewGroup, "field 'pageviewGroup'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide_finish, "field 'guideFinish' and method 'onGuideFinish'");
    target.guideFinish = Utils.castView(view, R.id.guide_finish, "field 'guideFinish'", RelativeLayout.class);
    target2 = view;
    // ButterKnife's debouncing listener, so a quick double tap does not call onGuideFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideFinish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerGuide = null;
    target.pageviewGroup = null;
    target.guideFinish = null;

    target2.setOnClickListener(null);
    target2 = null;

    super.unbind();
  }
}
