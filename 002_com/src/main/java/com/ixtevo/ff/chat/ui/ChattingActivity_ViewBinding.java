/*
 * Binds the chat screen's block bar to the activity. The layout_block view goes into
 * chatBlockLayout, and taps on tv_black and img_close call onBlockClick and onBlockXClick through
 * debounced listeners, which drop repeat taps that come in quick succession.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class ChattingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChattingActivity target;

  private View blackView;
  private View closeView;

  public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
    // The base binding runs first here and last in unbind, so its views are bound before these
    // ones and released after them.
    super(target, source);

    this.target = target;

    target.chatBlockLayout = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'chatBlockLayout'", RelativeLayout.class);
    blackView = Utils.findRequiredView(source, R.id.tv_black, "method 'onBlockClick'");
    blackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClick();
      }
    });
    closeView = Utils.findRequiredView(source, R.id.img_close, "method 'onBlockXClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockXClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChattingActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatBlockLayout = null;

    blackView.setOnClickListener(null);
    blackView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
