/*
 * Finds each view of the netbar comment screen by id in source and stores it in the matching field
 * of Comment2NetbarActivity, after super has bound the base views. unbind nulls this class's
 * fields first and releases the base binding last; a second call throws IllegalStateException.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Comment2NetbarActivity_ViewBinding
  extends BaseActivity_ViewBinding
{
  private Comment2NetbarActivity target;
  
  public Comment2NetbarActivity_ViewBinding(Comment2NetbarActivity target, View source)
  {
    super(target, source);
    this.target = target;
    // The findRequired lookups fail when source has no view with that id, so every id listed here
    // must exist in the layout the activity inflates.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.layoutRateWhole = Utils.findRequiredView(source, R.id.layout_rate_whole, "field 'layoutRateWhole'");
    target.layoutRateService = Utils.findRequiredView(source, R.id.layout_rate_service, "field 'layoutRateService'");
    target.layoutRateEnvironment = Utils.findRequiredView(source, R.id.layout_rate_environment, "field 'layoutRateEnvironment'");
    target.layoutRateHardware = Utils.findRequiredView(source, R.id.layout_rate_hardware, "field 'layoutRateHardware'");
    target.layoutRateNetwork = Utils.findRequiredView(source, R.id.layout_rate_network, "field 'layoutRateNetwork'");
    target.etPostContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'etPostContent'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rateValues = Utils.findRequiredView(source, R.id.layout_rate_values, "field 'rateValues'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollView'", ScrollView.class);
  }
  
  @Override
  public void unbind()
  {
    Comment2NetbarActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;
    target.etPrice = null;
    target.layoutRateWhole = null;
    target.layoutRateService = null;
    target.layoutRateEnvironment = null;
    target.layoutRateHardware = null;
    target.layoutRateNetwork = null;
    target.etPostContent = null;
    target.rvImages = null;
    target.rateValues = null;
    target.scrollView = null;
    super.unbind();
  }
}
