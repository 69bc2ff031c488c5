/*
 * ButterKnife view binding for TagSelector. It fills rv_tags and ib_more from source and sends
 * ib_more clicks to onIbMoreClick. unbind clears both fields and detaches that listener.
 */
package com.ixtevo.ff.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class TagSelector_ViewBinding implements Unbinder {
  private TagSelector target;

  private View ibMoreView;

  public TagSelector_ViewBinding(final TagSelector target, View source) {
    this.target = target;

    View view;
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ib_more' and method 'onIbMoreClick'");
    // castView throws if the view found is not an ImageButton, naming the field in the message.
    target.ib_more = Utils.castView(view, R.id.ib_more, "field 'ib_more'", ImageButton.class);
    // Kept here so the listener can still be detached after the target is released.
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagSelector target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tags = null;
    target.ib_more = null;

    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
  }
}
