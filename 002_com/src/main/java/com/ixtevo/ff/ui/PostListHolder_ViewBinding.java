/*
 * Binds the post row's views into PostListHolder fields and wires the picture's click to
 * onImageClick. Views looked up as optional are left null when the layout lacks them, which is why
 * PostListHolder null-checks lvTag, tvName, tvSubtitle, vSubtitle and rvImages. Required views
 * throw if absent. unbind nulls every field, detaches the picture listener and throws if it runs
 * twice.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.LabelView;

public class PostListHolder_ViewBinding implements Unbinder {
  private PostListHolder target;

  /**
   * Kept only so unbind can remove the click listener from the picture view.
   */
  private View ivImageView;

  public PostListHolder_ViewBinding(final PostListHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onImageClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener filters out repeat clicks that arrive before the first one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.lvTag = Utils.findOptionalViewAsType(source, R.id.lv_tag, "field 'lvTag'", LabelView.class);
    // tvTitle, tvClassifications, tvTime, tvRead and tvReply are required, so bind uses them
    // without null checks.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClassifications = Utils.findRequiredViewAsType(source, R.id.tv_classifications, "field 'tvClassifications'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvSubtitle = Utils.findOptionalViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    // vSubtitle is a plain View, so it is looked up directly and stays null if the layout lacks
    // v_subtitle.
    target.vSubtitle = source.findViewById(R.id.v_subtitle);
    target.rvImages = Utils.findOptionalViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.lvTag = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvClassifications = null;
    target.tvTime = null;
    target.tvRead = null;
    target.tvReply = null;
    target.tvSubtitle = null;
    target.vSubtitle = null;
    target.rvImages = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
