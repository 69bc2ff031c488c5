/*
 * Butter Knife binding for the video page. After the superclass binds its own views, the
 * constructor stores six views on the activity and attaches click listeners for the cover and
 * download views. The cover listener calls onVideoCoverClick with the clicked view, and the
 * download listener calls onVideoDownloadClick. The two clickable views are kept in fields of
 * their own, so unbind can clear their listeners after nulling the activity's fields, before
 * calling the superclass unbind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtevo.ff.R;
import com.ixtevo.ff.video.VideoLayout;

/**
 * Binds the video page's cover, player and download button after the base class binds its own.
 */
public class VideoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoDetailActivity target;

  /**
   * Kept only so unbind can remove the cover's click listener.
   */
  private View videoCoverLayoutView;

  private View videoDownloadView;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", VideoLayout.class);
    // The cover view is looked up once and then used both as the activity's field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onVideoCoverClick'");
    target.videoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
    videoCoverLayoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoCoverClick(clicked);
      }
    });
    target.videoCoverImage = Utils.findRequiredViewAsType(source, R.id.video_cover_image, "field 'videoCoverImage'", ImageView.class);
    target.videoTotalTime = Utils.findRequiredViewAsType(source, R.id.video_total_time, "field 'videoTotalTime'", TextView.class);
    target.videoCoverTitle = Utils.findRequiredViewAsType(source, R.id.video_cover_title, "field 'videoCoverTitle'", TextView.class);
    // The download view gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.video_download, "method 'onVideoDownloadClick'");
    videoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoDownloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.videoLayout = null;
    target.videoCoverLayout = null;
    target.videoCoverImage = null;
    target.videoTotalTime = null;
    target.videoCoverTitle = null;

    // Listeners are removed before the view references are dropped, so the old views no longer
    // call into the activity.
    videoCoverLayoutView.setOnClickListener(null);
    videoCoverLayoutView = null;
    videoDownloadView.setOnClickListener(null);
    videoDownloadView = null;

    super.unbind();
  }
}
