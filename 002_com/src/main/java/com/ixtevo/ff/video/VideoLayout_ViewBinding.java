/*
 * Binds VideoLayout's view fields to views in the inflated layout and sends clicks on the retry
 * view to onClickVideoRetry; unbind clears those fields and the listener again.
 */
package com.ixtevo.ff.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.google.android.exoplayer.AspectRatioFrameLayout;

public class VideoLayout_ViewBinding implements Unbinder {
  private VideoLayout target;

  private View retryView;

  public VideoLayout_ViewBinding(final VideoLayout target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.shutter = Utils.findRequiredView(source, R.id.shutter, "field 'shutter'");
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", AspectRatioFrameLayout.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'videoLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_loading_retry, "field 'videoLoadingRetry' and method 'onClickVideoRetry'");
    target.videoLoadingRetry = Utils.castView(view, R.id.video_loading_retry, "field 'videoLoadingRetry'", LinearLayout.class);
    retryView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so rapid taps call onClickVideoRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVideoRetry(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLayout target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.surfaceView = null;
    target.shutter = null;
    target.videoFrame = null;
    target.videoLoading = null;
    target.videoLoadingRetry = null;

    // Removing the listener drops the click listener's reference to the target along with the view
    // reference.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
