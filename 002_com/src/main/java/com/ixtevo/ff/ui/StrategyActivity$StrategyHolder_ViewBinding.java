/*
 * Binds the strategy page's header holder to its views on top of the web view holder binding the
 * superclass performs. It looks up the video cover, duration, title, download icon and
 * recommendation list, and attaches click listeners that forward cover and download taps to the
 * holder. Unbind undoes this in reverse: it clears the holder's fields, detaches the two
 * listeners, then lets the superclass clear the inherited bindings.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class StrategyActivity$StrategyHolder_ViewBinding extends PostBaseActivity$WebViewHolder_ViewBinding {
  private StrategyActivity.StrategyHolder target;

  /**
   * Kept so unbind can still reach the cover view and remove its listener after the holder's field
   * has been nulled.
   */
  private View videoCoverView;

  private View videoDownloadView;

  public StrategyActivity$StrategyHolder_ViewBinding(final StrategyActivity.StrategyHolder target,
      View source) {
    // The superclass binds the shared web view holder fields first, so this constructor only adds
    // the fields declared on StrategyHolder.
    super(target, source);

    this.target = target;

    View view;
    // The cover is both a field and a click target, so it is looked up once and then cast; the
    // description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onVideoCoverClick'");
    target.videoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
    videoCoverView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoCoverClick(v);
      }
    });
    target.videoCoverImage = Utils.findRequiredViewAsType(source, R.id.video_cover_image, "field 'videoCoverImage'", ImageView.class);
    target.videoTotalTime = Utils.findRequiredViewAsType(source, R.id.video_total_time, "field 'videoTotalTime'", TextView.class);
    target.videoCoverTitle = Utils.findRequiredViewAsType(source, R.id.video_cover_title, "field 'videoCoverTitle'", TextView.class);
    // Same lookup-then-cast pattern as the cover, because the download icon is also both a field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.video_download, "field 'videoDownload' and method 'onVideoDownloadClick'");
    target.videoDownload = Utils.castView(view, R.id.video_download, "field 'videoDownload'", ImageView.class);
    videoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoDownloadClick(v);
      }
    });
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", TextView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StrategyActivity.StrategyHolder target = this.target;
    // A second unbind throws, since the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCoverLayout = null;
    target.videoCoverImage = null;
    target.videoTotalTime = null;
    target.videoCoverTitle = null;
    target.videoDownload = null;
    target.recommendTitle = null;
    target.recommendRecyclerView = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // anonymous listener classes.
    videoCoverView.setOnClickListener(null);
    videoCoverView = null;
    videoDownloadView.setOnClickListener(null);
    videoDownloadView = null;

    // Runs last so the parent binding clears the inherited web view fields only after this class
    // has finished.
    super.unbind();
  }
}
