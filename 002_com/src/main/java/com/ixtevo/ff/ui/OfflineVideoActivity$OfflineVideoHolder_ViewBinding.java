/*
 * Connects a row holder's view fields to the views of its row layout and sends clicks on the
 * delete control to the holder's onVideoDeleteClick. The constructor does every lookup at once and
 * fails if a required view is missing. unbind undoes those lookups, so the two must be used in
 * that order and unbind called only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class OfflineVideoActivity$OfflineVideoHolder_ViewBinding implements Unbinder {
  private OfflineVideoActivity.OfflineVideoHolder target;

  private View videoDeleteView;

  public OfflineVideoActivity$OfflineVideoHolder_ViewBinding(final OfflineVideoActivity.OfflineVideoHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.downloadStatus = Utils.findRequiredViewAsType(source, R.id.download_status, "field 'downloadStatus'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'downloadSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_delete, "method 'onVideoDeleteClick'");
    videoDeleteView = view;
    // The debouncing listener ignores fast repeat taps, so each one does not reach
    // onVideoDeleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoDeleteClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineVideoActivity.OfflineVideoHolder target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.videoTitle = null;
    target.downloadStatus = null;
    target.downloadProgress = null;
    target.downloadSize = null;

    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
  }
}
