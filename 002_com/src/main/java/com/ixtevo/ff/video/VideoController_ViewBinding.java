/*
 * Fills VideoController's annotated view fields from views found by id under the source view.
 * Clicks on the play, back, full-screen and download views are routed to the controller's handler
 * methods. Each lookup fails at once if an id is absent or has the wrong view type, and the error
 * message names the field. unbind reverses this by clearing the fields and detaching the click
 * listeners, and it may run only once.
 */
package com.ixtevo.ff.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class VideoController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the bindings as released.
   */
  private VideoController target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View playView;
  private View fullscreenBackView;
  private View fullScreenView;
  private View downloadView;

  public VideoController_ViewBinding(VideoController target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click listener, and the message names both for
    // the error case.
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'onClickPlay'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", ImageView.class);
    playView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_fullscreen_back, "field 'videoFullscreenBack' and method 'onBackClick'");
    target.videoFullscreenBack = Utils.castView(view, R.id.video_fullscreen_back, "field 'videoFullscreenBack'", ImageView.class);
    fullscreenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views with no click handler use a single call that looks up the view and casts it to the
    // field's type.
    target.videoTopTitle = Utils.findRequiredViewAsType(source, R.id.video_top_title, "field 'videoTopTitle'", TextView.class);
    target.videoTopLayout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'videoTopLayout'", LinearLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", ProgressBar.class);
    target.videoTimePlayed = Utils.findRequiredViewAsType(source, R.id.video_time_played, "field 'videoTimePlayed'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.videoTimeTotal = Utils.findRequiredViewAsType(source, R.id.video_time_total, "field 'videoTimeTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_full_screen, "field 'videoFullScreen' and method 'onClickFullScreen'");
    target.videoFullScreen = Utils.castView(view, R.id.video_full_screen, "field 'videoFullScreen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_download, "field 'videoDownload' and method 'onClickVideoDownload'");
    target.videoDownload = Utils.castView(view, R.id.video_download, "field 'videoDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoDownload();
      }
    });
    target.videoBottomLayout = Utils.findRequiredViewAsType(source, R.id.video_bottom_layout, "field 'videoBottomLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second call finds null and throws.
    VideoController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, controller methods that touch these views must not run.
    target.videoPlay = null;
    target.videoFullscreenBack = null;
    target.videoTopTitle = null;
    target.videoTopLayout = null;
    target.videoProgress = null;
    target.videoTimePlayed = null;
    target.videoSeekbar = null;
    target.videoTimeTotal = null;
    target.videoFullScreen = null;
    target.videoDownload = null;
    target.videoBottomLayout = null;
    target.rootView = null;

    // Clearing the listeners releases the anonymous classes that hold a reference to the
    // controller.
    playView.setOnClickListener(null);
    playView = null;
    fullscreenBackView.setOnClickListener(null);
    fullscreenBackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
