/*
 * Embeds a video player view that switches between an inline 16:9 strip and fullscreen landscape.
 * load stores the url, title and format, applies the inline layout, builds a VideoController,
 * installs a shared cookie handler and an audio-capabilities receiver, then creates and prepares a
 * VideoPlayer whose renderer builder depends on the format. The player reports state, size and
 * errors back here: preparing and buffering show the loading animation, an error shows the retry
 * view and releases the player, and the ended state releases it too. initialized marks that
 * playback is set up; releasePlayer clears it, and the lifecycle methods and setMarginTop release
 * the player through suspendPlayback.
 */
package com.ixtevo.ff.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.NetworkUtils;
import com.ixtevo.ff.util.NightModeUtils;
import com.ixtevo.ff.log.Logger;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;

public class VideoLayout extends FrameLayout implements SurfaceHolder.Callback,
        VideoController.FullScreenChangeListener, VideoController.VideoControllerListener,
        VideoPlayer.PlayerErrorListener, VideoPlayer.VideoSizeListener,
        VideoPlayer.PlayerStateListener, AudioCapabilitiesReceiver.Listener {

    /**
     * One manager serves every instance; initPlayback installs it as the process-wide
     * CookieHandler default.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.shutter)
    View shutter;
    @BindView(R.id.video_frame)
    AspectRatioFrameLayout videoFrame;
    @BindView(R.id.video_loading)
    ImageView videoLoading;
    @BindView(R.id.video_loading_retry)
    LinearLayout videoLoadingRetry;

    private Activity activity;
    private VideoController controller;
    private String url;
    private String title;
    private VideoPlayer player;
    /**
     * True only between creating a player and calling prepare, so prepare runs once per player.
     */
    private boolean needsPrepare;
    /**
     * Holds the AudioCapabilitiesReceiver that initPlayback registers and releasePlayer
     * unregisters.
     */
    private AudioCapabilitiesReceiver eventLogger;
    /**
     * Passed to seekTo when a player is created; releasePlayer sets it back to 0.
     */
    private long playbackPosition;
    private VideoController.FullScreenChangeListener fullScreenListener;
    boolean localVideo;
    private VideoController.VideoDownloadListener downloadListener;
    /**
     * Set by initPlayback and preparePlayer and cleared by releasePlayer; it gates
     * maybeStartPlayback, key dispatch and the two lifecycle release methods.
     */
    private boolean initialized;
    private VideoPlayListener playListener;
    // 顶部额外的偏移量
    int topOffset;
    /**
     * marginTop plus topOffset gives the top margin of the inline layout.
     */
    int marginTop;
    boolean forceFullscreen;

    // 视频格式
    private String videoFormat;

    /**
     * ButterKnife fills the annotated fields through VideoLayout_ViewBinding. activity stays null
     * until setActivity, which has to come before load or any layout method.
     */
    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.layout_video, this));
    }

    /**
     * 根据屏幕较短的一边确定 16:9 的高度
     */
    public static int computeVideoHeight(Activity activity) {
        // Example: a 1080x1920 display gives min 1080, and 1080*9/16 = 9720/16 = 607 after integer
        // division.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = Math.min(dm.widthPixels, dm.heightPixels);
        return height * 9 / 16;
    }


    /**
     * A player is created only when none exists; it is then prepared once, given the current
     * surface and told whether to start on its own.
     */
    private void preparePlayer(boolean playWhenReady) {
        initialized = true;
        if (player == null) {
            player = new VideoPlayer(getRendererBuilder());
            player.setStateListener(this);
            player.setErrorListener(this);
            player.setSizeListener(this);
            // A new player starts from playbackPosition, which releasePlayer has reset to 0.
            player.seekTo(playbackPosition);
            needsPrepare = true;
            controller.setMediaPlayer(player.getMediaPlayer());
            controller.setEnabled(true);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // surfaceCreated sets the surface again once the holder has one.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setAutoPlay(playWhenReady);
        // The listener hears true every time this runs, even when playWhenReady is false.
        if (playListener != null) {
            playListener.onPlayingChanged(true);
        }
    }

    /**
     * hide=true also leaves landscape fullscreen and tells the listener playback stopped; onError
     * passes false, so orientation and listener are left as they are.
     */
    private void releasePlayer(boolean hide) {
        initialized = false;
        if (eventLogger != null) {
            eventLogger.unregister();
            eventLogger = null;
        }

        if (player != null) {
            playbackPosition = 0;
            player.release();
            player = null;
        }

        if (controller != null && controller.isShowing()) {
            controller.hide();
        }

        // Landscape orientation is taken to mean fullscreen, and it is toggled back only when
        // hiding.
        if (controller != null && hide &&
                activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
            controller.toggleFullScreen();
        }

        if (hide && playListener != null) {
            playListener.onPlayingChanged(false);
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        applyEmbeddedLayout();
        // Returning false lets touches pass through; initPlayback replaces this listener straight
        // after within load.
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    private VideoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(activity, "FireFly");
        // Example: "mp4" or "MP4" selects the extractor builder for a direct file; null, "" or any
        // other format selects the HLS manifest builder.
        return TextUtils.isEmpty(videoFormat) || !videoFormat.equalsIgnoreCase("mp4") ?
                new ManifestRendererBuilder(activity, userAgent, url) :
                new ExtractorRendererBuilder(activity, userAgent, Uri.parse(url));
    }

    /**
     * load runs this every time, so each call makes a new VideoController and adds this view as a
     * surface callback again.
     */
    private void initPlayback() {
        initialized = true;

        videoFrame.setVisibility(VISIBLE);
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // DOWN toggles the controller and UP performs the click; returning true consumes
                // every touch event on root.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    togglePlayback();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
        });
        surfaceView.getHolder().addCallback(this);
        controller = new VideoController(activity);
        controller.setAnchorView(root);
        controller.setFullScreenChangeListener(this);
        controller.setVideoDownloadListener(downloadListener);
        controller.setVideoControllerListener(this);
        controller.setTitle(title);
        controller.setIsLocalVideo(localVideo);
        controller.setIsForceFullscreen(forceFullscreen);

        // The default handler is process-wide, so the shared manager applies to all of the
        // process's java.net HTTP traffic.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // The object made here is stopped with unregister() and dropped in releasePlayer.
        if (eventLogger != null) {
            // Unregistering the earlier receiver before replacing it keeps only one registered
            // across repeated loads.
            eventLogger.unregister();
        }
        eventLogger = new AudioCapabilitiesReceiver(activity, this);
        eventLogger.register();
    }

    /**
     * A player is created only after initPlayback. An existing player is released and replaced
     * by one for the current url.
     */
    private void maybeStartPlayback() {
        if (initialized) {
            if (player == null) {
                preparePlayer(true);
            } else {
                // The old player is released first so that preparePlayer creates a new one using
                // the builder for the current url and format.
                player.release();
                player = null;
                preparePlayer(true);
            }
        }
    }

    private void togglePlayback() {
        // While the retry view is visible, taps do not toggle the controller.
        if (videoLoadingRetry.getVisibility() == GONE) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                showController();
            }
        }
    }

    private void showController() {
        controller.show();
    }

    private void showLoading() {
        videoLoading.setVisibility(VISIBLE);
        ((AnimationDrawable) videoLoading.getDrawable()).start();
    }

    private void hideLoading() {
        videoLoading.setVisibility(GONE);
        ((AnimationDrawable) videoLoading.getDrawable()).stop();
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    @Override
    public void onControllerBack() {
        releasePlayer(true);
    }

    // SurfaceHolder.Callback implementation
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When no player exists yet, preparePlayer sets the surface itself later.
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // The player is kept, but it stops rendering to the destroyed surface.
            player.clearSurface();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The shutter is hidden once the first size is known.
        shutter.setVisibility(View.GONE);
        // Example: 1280x720 with a pixel ratio of 1.0 gives 1280/720 = 1.78; a height of 0 falls
        // back to 1 to avoid dividing by zero.
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    /**
     * 设置要播放的url
     */
    public void prepareToPlay(final View view, final String url, final String title,
                              String videoFormat, boolean forceFullscreen) {
        Logger.debug("VideoLayout", "prepareToPlay " + url);
        this.forceFullscreen = forceFullscreen;
        // Local files load at once; remote ones need a network, and off Wi-Fi they need the user's
        // confirmation unless "is_no_wifi_play_video" is stored true.
        localVideo = FileUtils.isLocalUri(Uri.parse(url));
        if (localVideo) {
            load(url, title, videoFormat);
        } else {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // With no network only a snackbar appears, and nothing is loaded.
                Snackbar.make(view, R.string.net_unavailable, Snackbar.LENGTH_SHORT).show();
            } else {
                if (!NetworkUtils.isWifiConnected(activity) &&
                        !PublicStorage.getBooleanOrDefault("is_no_wifi_play_video", false)) {
                    ConfirmDialog.show(activity, activity.getString(R.string.video_no_wifi_tip),
                            activity.getString(R.string.goon), activity.getString(R.string.cancel),
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Loading happens only on confirm; choosing cancel leaves the
                                    // view unchanged.
                                    load(url, title, videoFormat);
                                }
                            });
                } else {
                    load(url, title, videoFormat);
                }
            }
        }
    }

    /**
     * !important 开放的方法，调用者用此方法设置要播放的url
     */
    public void load(String url, String title, String videoFormat) {
        // The fields are set first because initPlayback passes the title to the controller and
        // preparePlayer builds from url and format; initPlayback sets initialized, which lets
        // maybeStartPlayback go ahead.
        setUrl(url);
        setTitle(title);
        setVideoFormat(videoFormat);
        setVisibility(View.VISIBLE);
        initLayout();
        initPlayback();
        maybeStartPlayback();
    }

    @Override
    public void onError(Exception e) {
        Logger.debug("VideoLayout", "onError " + e.getMessage());
        hideLoading();
        videoLoadingRetry.setVisibility(VISIBLE);
        controller.hide();
        // Releasing clears initialized; a retry click then calls preparePlayer, which sets it
        // again and builds a new player.
        releasePlayer(false);
        // The shutter covers the surface while the retry view is shown.
        shutter.setVisibility(VISIBLE);
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities capabilities) {
        if (player != null) {
            // Both flags are read before release; the new player is prepared with autoplay from
            // wasPlaying, then playWhenReady is restored, and it starts at playbackPosition rather
            // than where the old one stopped.
            boolean needsResetExtractors = player.getPlayWhenReady();
            boolean decoderWasReleased = player.wasPlaying();
            player.release();
            player = null;
            preparePlayer(decoderWasReleased);
            player.setPlayWhenReady(needsResetExtractors);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        // 字幕不显示
    }

    @Override
    public void onMetadata(List<Id3Frame> metadata) {

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // In the ended state the player is released before the UI update, and the controller still
        // receives the state.
        if (playbackState == 5) {
            releasePlayer(true);
        }

        controller.setState(playbackState);
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 3:
                text += "buffering";
                showLoading();
                break;
            case 5:
                text += "ended";
                hideLoading();
                break;
            case 1:
                text += "idle";
                hideLoading();
                break;
            case 2:
                text += "preparing";
                showLoading();
                break;
            case 4:
                text += "ready";
                hideLoading();
                break;
            default:
                text += "unknown";
                break;
        }
        Logger.debug("VideoLayout", text);
    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen) {
        // With night mode stored as on, entering fullscreen forces day mode; leaving fullscreen
        // restores night mode further down.
        if (isFullscreen && PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
            // 全屏时临时切换为日间模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (isFullscreen) {
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            applyFullscreenLayout();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            applyEmbeddedLayout();
        }
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(isFullscreen);
        }

        // 退出全屏后恢复夜间模式
        if (!isFullscreen && PublicStorage.getBooleanOrDefault("is_night_mode", false) &&
                AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            // The posted runnable runs after the current message, on the looper of the calling
            // thread, so the restore follows the layout and listener work above.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    NightModeUtils.applyNightMode(activity);
                }
            });
        }
    }

    public void applyEmbeddedLayout() {
        // The parent must use RelativeLayout params or this cast throws; e.g. marginTop 100 and
        // topOffset 48 give a top margin of 148 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = computeVideoHeight(activity);
        MarginLayoutParams marginParams = new MarginLayoutParams(params);
        marginParams.setMargins(0, marginTop + topOffset, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
        setLayoutParams(layoutParams);
    }


    public void applyFullscreenLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Fullscreen fills the parent both ways with no margins.
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        MarginLayoutParams marginParams = new MarginLayoutParams(params);
        marginParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
        setLayoutParams(layoutParams);
    }

    // API 23 及以下版本在此释放播放器
    public void releaseOnPauseLegacy() {
        // SDK 23 and below suspends here and later SDKs suspend in releaseOnStop, so only one of
        // the two acts on any device.
        if (initialized && Util.SDK_INT <= 23) {
            suspendPlayback();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Once initialized, keys go to the controller; after a release they take the normal path.
        return initialized ? controller.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
    }

    // API 23 以上版本在此释放播放器
    public void releaseOnStop() {
        if (initialized && Util.SDK_INT > 23) {
            suspendPlayback();
        }
    }

    // 释放播放器并显示遮罩
    public void suspendPlayback() {
        // Playback is released while the view is still visible even if an error already released
        // the player, so the shutter is shown in both cases.
        if (initialized || getVisibility() == View.VISIBLE) {
            releasePlayer(true);
            shutter.setVisibility(View.VISIBLE);
        }
    }

    public int getMarginTop() {
        return marginTop;
    }

    public VideoPlayListener getVideoPlayListener() {
        return playListener;
    }

    @OnClick(R.id.video_loading_retry)
    public void onClickVideoRetry(View v) {
        // The network and Wi-Fi checks match prepareToPlay; the retry view hides only once
        // preparePlayer has run.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Snackbar.make(v, R.string.net_unavailable, Snackbar.LENGTH_SHORT).show();
        } else {
            if (!NetworkUtils.isWifiConnected(activity) &&
                    !PublicStorage.getBooleanOrDefault("is_no_wifi_play_video", false)) {
                ConfirmDialog.show(activity, activity.getString(R.string.video_no_wifi_tip),
                        activity.getString(R.string.goon), activity.getString(R.string.cancel),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                preparePlayer(true);
                                videoLoadingRetry.setVisibility(GONE);
                            }
                        });
            } else {
                preparePlayer(true);
                videoLoadingRetry.setVisibility(GONE);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFullScreenChangeListener(VideoController.FullScreenChangeListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        // This builds the same margins as applyEmbeddedLayout but keeps the current width and
        // height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        MarginLayoutParams marginParams = new MarginLayoutParams(params);
        marginParams.setMargins(0, marginTop + topOffset, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
        setLayoutParams(layoutParams);

        // Example: with a video height of 607, a marginTop of -607 or lower means the view has
        // moved up by its whole height, so playback is suspended; -600 keeps playing.
        if (marginTop < 0 && Math.abs(marginTop) >= computeVideoHeight(activity)) {
            suspendPlayback();
        }
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setVideoDownloadListener(VideoController.VideoDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Gets true after each preparePlayer call and false when releasePlayer runs with hide set.
     */
    public interface VideoPlayListener {
        void onPlayingChanged(boolean playing);
    }
}
