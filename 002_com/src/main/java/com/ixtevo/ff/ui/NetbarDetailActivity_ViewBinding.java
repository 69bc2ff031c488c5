/*
 * Connects NetbarDetailActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks each view up by id, assigns it to the target field and wires clickable views
 * to the matching handler. unbind undoes all of it. Views that get listeners are also kept in
 * fields here so that unbind can detach them.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private NetbarDetailActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewIvImage;

  private View viewNetbarAddress;

  private View viewLayoutCall;

  private View viewTvTotal;

  private View viewIbPen;

  public NetbarDetailActivity_ViewBinding(NetbarDetailActivity target, View source) {
    // The base class binds the views declared by the parent activity first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names the field
    // in that message.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onLogoClick'");
    // castView checks that the view has the declared type before it is assigned.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick(p0);
      }
    });
    target.ivImageCount = Utils.findRequiredViewAsType(source, R.id.iv_image_count, "field 'ivImageCount'", TextView.class);
    target.netbarName = Utils.findRequiredViewAsType(source, R.id.netbar_name, "field 'netbarName'", TextView.class);
    target.netbarPrice = Utils.findRequiredViewAsType(source, R.id.netbar_price, "field 'netbarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.netbar_address, "field 'netbarAddress' and method 'onAddressClick'");
    target.netbarAddress = Utils.castView(view, R.id.netbar_address, "field 'netbarAddress'", TextView.class);
    viewNetbarAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick(p0);
      }
    });
    target.netbarDistance = Utils.findRequiredViewAsType(source, R.id.netbar_distance, "field 'netbarDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_call, "field 'layoutCall' and method 'onCallClick'");
    target.layoutCall = Utils.castView(view, R.id.layout_call, "field 'layoutCall'", FrameLayout.class);
    viewLayoutCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    target.tvPcInfo = Utils.findRequiredViewAsType(source, R.id.tv_pc_info, "field 'tvPcInfo'", TextView.class);
    target.recyclerViewPcInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_pc_info, "field 'recyclerViewPcInfo'", RecyclerView.class);
    target.layoutRate = Utils.findRequiredView(source, R.id.layout_rate, "field 'layoutRate'");
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
    // These two views have handlers but no field, so only the listener holder fields keep them.
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onTotalClick'");
    viewTvTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_pen, "method 'onPenClick'");
    viewIbPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPenClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetbarDetailActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.layoutMain = null;
    target.ivImage = null;
    target.ivImageCount = null;
    target.netbarName = null;
    target.netbarPrice = null;
    target.netbarAddress = null;
    target.netbarDistance = null;
    target.layoutCall = null;
    target.tvPcInfo = null;
    target.recyclerViewPcInfo = null;
    target.layoutRate = null;
    target.rvComments = null;
    target.tvCommentTitle = null;
    target.tvCommentTip = null;

    // The listeners are removed so the views no longer call back into the released activity.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewNetbarAddress.setOnClickListener(null);
    viewNetbarAddress = null;
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;
    viewTvTotal.setOnClickListener(null);
    viewTvTotal = null;
    viewIbPen.setOnClickListener(null);
    viewIbPen = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
