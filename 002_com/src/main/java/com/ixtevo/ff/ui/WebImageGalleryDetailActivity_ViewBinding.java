/*
 * Fills the pager and counter fields on WebImageGalleryDetailActivity and routes taps on the save
 * view to onSaveClick through a DebouncingOnClickListener, which drops rapid repeat taps. The save
 * view is kept in saveButton only so unbind can remove that listener. Like the other bindings,
 * unbind throws on a second call and finishes by letting the base binding clear its own views.
 */
package com.ixtevo.ff.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class WebImageGalleryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebImageGalleryDetailActivity target;

  private View saveButton;

  public WebImageGalleryDetailActivity_ViewBinding(final WebImageGalleryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", AppCompatTextView.class);
    // The description names the target method, for the error raised if tv_save is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebImageGalleryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;

    saveButton.setOnClickListener(null);
    saveButton = null;

    super.unbind();
  }
}
