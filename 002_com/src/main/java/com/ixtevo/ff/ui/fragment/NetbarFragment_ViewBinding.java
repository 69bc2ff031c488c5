package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class NetbarFragment_ViewBinding extends MainFragment_ViewBinding {
  private NetbarFragment target;

  private View onToolbarClickView;

  private View onHeaderClickView;

  public NetbarFragment_ViewBinding(final NetbarFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipePageRefresh.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onToolbarClick'");
    onToolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'onHeaderClick'");
    onHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_container = null;

    onToolbarClickView.setOnClickListener(null);
    onToolbarClickView = null;

    onHeaderClickView.setOnClickListener(null);
    onHeaderClickView = null;

    super.unbind();
  }
}
