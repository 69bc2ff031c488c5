/*
 * Fills IntegralHolder's title, number and time fields from the row view and sets them to null in
 * unbind. Each lookup makes ButterKnife throw, naming the quoted field, if the id is missing or
 * the view is not a TextView.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MyIntegralActivity$IntegralHolder_ViewBinding implements Unbinder {
  private MyIntegralActivity.IntegralHolder target;

  public MyIntegralActivity$IntegralHolder_ViewBinding(MyIntegralActivity.IntegralHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIntegralActivity.IntegralHolder target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvTime = null;
  }
}
