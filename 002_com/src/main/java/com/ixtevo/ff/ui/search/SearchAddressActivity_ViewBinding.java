/*
 * Butter Knife binding for SearchAddressActivity. After the base class binds its own views, the
 * constructor finds the required views by id, assigns them to the activity's fields, and wires the
 * cancel and location views to their click handlers through debouncing listeners. The clickable
 * views are kept in fields so unbind can detach their listeners after clearing the activity's view
 * fields. unbind then defers to the base class, and a second call throws.
 */
package com.ixtevo.ff.ui.search;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class SearchAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchAddressActivity target;

  private View tvCancelView;

  private View locationView;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view;
    // The cancel view is found once as a plain View for the listener, then cast to
    // AppCompatTextView for the field. A view of the wrong type fails here, and the message names
    // the field.
    target.tvCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'"), R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recycler_view_address, "field 'recyclerViewAddress'", RecyclerView.class);
    // The location view has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onLocationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.etInput = null;
    target.tvCancel = null;
    target.layoutLocation = null;
    target.recyclerViewHistory = null;
    target.recyclerViewAddress = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // handlers.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    locationView.setOnClickListener(null);
    locationView = null;

    super.unbind();
  }
}
