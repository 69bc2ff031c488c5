/*
 * Shows playback controls on top of a video inside a host anchor view and drives a
 * MediaPlayerControl that is supplied from outside. show() attaches the view to the anchor and
 * starts a Handler loop on message 2. That loop refreshes the seek bar and time labels while the
 * controller is visible and playing, and message 1 hides the controller after a timeout. The seek
 * bar counts in thousandths of the duration, and a drag sets the seeking flag, which pauses the
 * refresh loop until the drag ends. Full-screen state follows the current orientation and goes out
 * through FullScreenChangeListener. setMediaPlayer must be called before show, because
 * updatePlayPause reads the player without a null check.
 */
package com.ixtevo.ff.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.weaving.EventLog;

import java.util.Formatter;
import java.util.Locale;

public class VideoController extends FrameLayout {

    /**
     * Kept for the dp-to-pixel conversion in setIsForceFullscreen.
     */
    Context context;

    MediaController.MediaPlayerControl mediaPlayer;
    ViewGroup anchorView;
    /**
     * Set through setState; only the values 2 and 3 are tested, in updatePlayPause.
     */
    int state;
    /**
     * When true, updateProgress pins the buffered (secondary) progress to full instead of asking
     * the player for its buffer percentage.
     */
    boolean localVideo;
    /**
     * When true, a back action goes to controllerListener instead of leaving full screen, and the
     * full-screen and download buttons are hidden.
     */
    boolean forceFullScreen;
    /**
     * Last value passed to fullScreenListener by toggleFullScreen.
     */
    boolean fullScreen;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_fullscreen_back)
    ImageView videoFullscreenBack;
    @BindView(R.id.video_top_title)
    TextView videoTopTitle;
    @BindView(R.id.video_top_layout)
    LinearLayout videoTopLayout;

    @BindView(R.id.video_progress)
    ProgressBar videoProgress;
    @BindView(R.id.video_time_played)
    TextView videoTimePlayed;
    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.video_time_total)
    TextView videoTimeTotal;
    @BindView(R.id.video_full_screen)
    ImageView videoFullScreen;
    @BindView(R.id.video_download)
    ImageView videoDownload;
    @BindView(R.id.video_bottom_layout)
    LinearLayout videoBottomLayout;

    /**
     * One builder and Formatter pair serves every time label; the Formatter appends to the
     * builder, so formatTime empties it before each use.
     */
    StringBuilder formatBuilder;
    Formatter formatter;

    private String title;

    /**
     * True from show's addView until hide's removeView; it keeps show from adding the view to the
     * anchor twice.
     */
    boolean showing;
    private FrameLayout.LayoutParams anchorLayoutParams;

    public VideoController(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View root = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_video_controller, this);
        // Binding must follow inflation so that the ids can be found among the inflated children.
        ButterKnife.bind(this, root);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        anchorLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoSeekbar.setOnSeekBarChangeListener(seekBarListener);
        // 1000 steps means progress is in thousandths of the duration; updateProgress and
        // onProgressChanged both convert on this scale.
        videoSeekbar.setMax(1000);
        if (localVideo)
            videoSeekbar.setSecondaryProgress(1000);
    }

    // message 1 hides the controller, message 2 refreshes the progress once per second
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hide();
                    break;
                case 2:
                    int pos = updateProgress();
                    // The loop stops during a drag, after hide, or when playback pauses; show or
                    // the end of a drag starts it again.
                    if (!seeking && showing && mediaPlayer.isPlaying()) {
                        msg = obtainMessage(2);
                        // Aligns the next refresh to the next whole second of playback, e.g. at
                        // pos 4300 ms the delay is 1000 - 300 = 700 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };

    /**
     * The timeout is in milliseconds. A nonzero timeout replaces any pending hide, and 0 schedules
     * none but leaves an earlier pending hide in place.
     */
    public void show(int timeout) {
        if (!showing && anchorView != null) {
            updateProgress();
            videoPlay.requestFocus();
            anchorView.addView(this, anchorLayoutParams);
            showing = true;
        }
        updatePlayPause();
        updateFullScreenButton();
        // Each call starts the refresh loop; the handler ends it again if the player is not
        // playing.
        handler.sendEmptyMessage(2);
        if (timeout != 0) {
            handler.removeMessages(1);
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(3000);
    }

    /**
     * Does nothing when no anchor is set or the controller is not shown.
     */
    public void hide() {
        if (anchorView == null)
            return;

        if (showing) {
            try {
                // Cancelling message 2 stops the refresh loop while the view is detached.
                handler.removeMessages(2);
                anchorView.removeView(this);
            } catch (IllegalArgumentException ex) {
                Logger.warn("VideoController", "already removed");
            }
            showing = false;
        }
    }

    /**
     * Example: 3725000 ms gives 3725 s, shown as 1:02:05; 65000 ms gives 01:05. Hours are not
     * wrapped.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * True while the user drags the thumb; updateProgress then returns early so the player
     * position does not pull the thumb back.
     */
    private boolean seeking;
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The setProgress call in updateProgress fires this too; skipping non-user changes
            // keeps refreshes from turning into seeks.
            if (!fromUser) {
                return;
            }
            // Multiplies in long so that duration times 1000 cannot overflow int, e.g. duration
            // 200000 ms at progress 250 seeks to 50000 ms.
            long newPosition = (mediaPlayer.getDuration() * (long) progress) / 1000L;
            mediaPlayer.seekTo((int) newPosition);
            videoTimePlayed.setText(formatTime((int) newPosition));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // One hour keeps the controller up during the drag. show still posts message 2, which
            // the removeMessages call below cancels once seeking is set.
            show(3600000);
            seeking = true;
            handler.removeMessages(2);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking is cleared first so that updateProgress reads the player again.
            seeking = false;
            updateProgress();
            updatePlayPause();
            // Replaces the one-hour hide set at drag start with the usual three seconds.
            show(3000);
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Returns the playback position in ms, or 0 when there is no player or a drag is under way.
     */
    private int updateProgress() {
        if (mediaPlayer == null || seeking) {
            return 0;
        }
        int pos = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (videoSeekbar != null) {
            // A duration of zero or less, such as an unknown length, leaves the thumb where it is.
            if (duration > 0) {
                // Example: pos 50000 and duration 200000 give 250 of 1000.
                long pos1 = 1000L * pos / duration;
                videoSeekbar.setProgress((int) pos1);
            }
            if (!localVideo) {
                int percent = mediaPlayer.getBufferPercentage();
                // A buffer percentage of 0–100 times 10 matches the seek bar's 0–1000 scale.
                videoSeekbar.setSecondaryProgress(percent * 10);
            } else {
                videoSeekbar.setSecondaryProgress(1000);
            }
        }

        videoTimePlayed.setText(formatTime(pos));
        videoTimeTotal.setText(formatTime(duration));
        return pos;
    }

    private void updatePlayPause() {
        if (mediaPlayer.isPlaying()) {
            videoPlay.setImageResource(R.drawable.video_pause_selector);
        } else {
            videoPlay.setImageResource(R.drawable.video_play_selector);
        }

        // the play button is hidden in states 2 and 3
        if (state == 2 ||
                state == 3) {
            videoPlay.setVisibility(GONE);
        } else {
            videoPlay.setVisibility(VISIBLE);
        }
    }

    /**
     * Chooses the icon and the title bar from the current orientation, not from the fullScreen
     * flag.
     */
    private void updateFullScreenButton() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoFullScreen.setImageResource(R.drawable.video_large_selector);
            videoTopLayout.setVisibility(GONE);
        } else {
            videoFullScreen.setImageResource(R.drawable.video_small_selector);
            videoTopLayout.setVisibility(VISIBLE);
            videoTopTitle.setText(title);
        }
    }

    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPause();
    }

    /**
     * The new state is decided from the current orientation: portrait means entering full screen.
     * No orientation is changed here, and the listener is told on every call.
     */
    public void toggleFullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen = true;
            videoFullScreen.setImageResource(R.drawable.video_small_selector);
            videoTopLayout.setVisibility(VISIBLE);
            videoTopTitle.setText(title);
        } else {
            fullScreen = false;
            videoFullScreen.setImageResource(R.drawable.video_large_selector);
            videoTopLayout.setVisibility(GONE);
        }
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(fullScreen);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        // Only the first key-down counts, so key-up events and auto-repeats do not trigger actions
        // twice.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayback();
                show(3000);
                videoPlay.requestFocus();
            }
            // The key is consumed on up and repeat events as well, even though they do nothing.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayPause();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPause();
                show(3000);
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
                || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
            // don't show the controls for volume adjustment
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back leaves full screen unless it is forced; when forced, it goes to
            // controllerListener. The event counts as handled either way.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (uniqueDown && !forceFullScreen) {
                    toggleFullScreen();
                } else if (uniqueDown && controllerListener != null) {
                    controllerListener.onControllerBack();
                }
            } else {
                // In portrait, back is passed on, so the host receives it.
                handled = super.dispatchKeyEvent(event);
            }
        } else {
            // Any other key reshows the controller and is then passed on.
            show(3000);
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        // Returning false lets the trackball event keep propagating.
        return false;
    }

    @OnClick(R.id.video_play)
    void onClickPlay() {
        togglePlayback();
        show(3000);
    }

    @OnClick(R.id.video_fullscreen_back)
    void onBackClick() {
        // Same choice as the landscape back key, but with no orientation check.
        if (!forceFullScreen) {
            toggleFullScreen();
        } else if (controllerListener != null) {
            controllerListener.onControllerBack();
        }
    }

    @EventLog(btnName = "最大化", btnLocation = "设置")
    @OnClick(R.id.video_full_screen)
    void onClickFullScreen() {
        toggleFullScreen();
    }

    @OnClick(R.id.video_download)
    void onClickVideoDownload() {
        if (downloadListener != null)
            downloadListener.onDownloadClick();
    }

    /**
     * Without an anchor, show cannot attach the controller and hide does nothing.
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * The play button is refreshed at once only while shown; otherwise the next show applies the
     * state.
     */
    public void setState(int state) {
        this.state = state;
        if (showing) {
            updatePlayPause();
        }
    }

    public void setIsLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    /**
     * Only true changes the views; false just clears the flag.
     */
    public void setIsForceFullscreen(boolean forceFullScreen) {
        this.forceFullScreen = forceFullScreen;
        if (this.forceFullScreen) {
            videoFullScreen.setVisibility(GONE);
            videoDownload.setVisibility(GONE);
            // The padding gives the total-time label a right margin, since the buttons beside it
            // are now hidden.
            videoTimeTotal.setPadding(0, 0, DensityUtils.dpToPx(context, 16.0F), 0);
            // In portrait, the toggle enters full screen right away and reports true to the
            // listener.
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                toggleFullScreen();
            }
        }
    }

    /**
     * The title reaches the screen only at the next updateFullScreenButton or toggleFullScreen in
     * full screen.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All three listeners are optional; each is checked for null before use.
     */
    public void setFullScreenChangeListener(FullScreenChangeListener listener) {
        fullScreenListener = listener;
    }

    private VideoControllerListener controllerListener;

    public void setVideoControllerListener(VideoControllerListener listener) {
        controllerListener = listener;
    }

    private VideoDownloadListener downloadListener;

    public void setVideoDownloadListener(VideoDownloadListener listener) {
        downloadListener = listener;
    }

    private FullScreenChangeListener fullScreenListener;

    public interface VideoControllerListener {
        void onControllerBack();
    }

    public interface FullScreenChangeListener {
        void onFullScreenChanged(boolean fullScreen);
    }

    public interface VideoDownloadListener {
        void onDownloadClick();
    }
}
