/*
 * Binds the views of a PostBaseActivity layout into its fields and wires three click handlers, on
 * top of the base activity's binding. The constructor runs super first, so inherited fields are
 * bound before these. unbind reverses that order: it clears this class's fields and listeners,
 * then calls super.unbind. The target reference also serves as a flag, so once unbind nulls it a
 * second unbind throws instead of clearing twice.
 */
package com.ixtevo.ff.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;

public class PostBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PostBaseActivity target;

  /**
   * Views that received click listeners are kept here, apart from the target's fields, so unbind
   * can detach their listeners after the target has been released.
   */
  private View tipView;

  private View publishView;

  private View refreshView;

  public PostBaseActivity_ViewBinding(final PostBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or holds a
    // different view type, so the layout must contain every one of these ids.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.resize_layout, "field 'layoutRoot'", ResizeRelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", ChatInputEditText.class);
    target.mEmojiBtn = Utils.findRequiredViewAsType(source, R.id.btn_emoji, "field 'mEmojiBtn'", ImageButton.class);
    target.mImageBtn = Utils.findRequiredViewAsType(source, R.id.btn_image, "field 'mImageBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipClick();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutRefresh = Utils.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublishClick'");
    // tvPublish is stored as a plain View with no cast, and its handler, unlike the other two,
    // receives the clicked view.
    target.tvPublish = view;
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick(v);
      }
    });
    // The refresh button is looked up only for its click handler; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.ib_refresh, "method 'onRefreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.etReply = null;
    target.mEmojiBtn = null;
    target.mImageBtn = null;
    target.tvTip = null;
    target.tvCount = null;
    target.layoutRefresh = null;
    target.tvPublish = null;

    tipView.setOnClickListener(null);
    tipView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    super.unbind();
  }
}
