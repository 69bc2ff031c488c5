/*
 * Wraps an ExoPlayer so a screen can prepare, play, seek and release a stream, hearing about
 * state, errors, video size, cues and metadata through three optional listeners. prepare hands the
 * player to the RendererBuilder, which calls back onRenderers with the built renderers or
 * notifyError on failure. Until then ExoPlayer is idle, but it is reported as preparing. The
 * chosen Surface is kept in a field and sent to the video renderer whenever either one changes, so
 * it may be set before or after the renderers exist.
 */
package com.ixtevo.ff.video;

import android.os.Handler;
import android.view.Surface;
import android.widget.MediaController;

import com.ixtevo.ff.log.Logger;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;

import java.io.IOException;
import java.util.List;

/**
 * ExoPlayer 的封装: 渲染器由 RendererBuilder 创建(可能先加载清单), 状态、错误和视频尺寸通过监听器通知
 * VideoLayout. 状态值与 ExoPlayer 相同(1 空闲, 2 准备, 3 缓冲, 4 就绪, 5 结束), 创建渲染器期间为 2.
 */
public class VideoPlayer implements ExoPlayer.Listener, ExtractorSampleSource.EventListener,
        HlsSampleSource.EventListener, MediaCodecVideoTrackRenderer.EventListener,
        MediaCodecAudioTrackRenderer.EventListener, TextRenderer,
        MetadataTrackRenderer.MetadataRenderer<List<Id3Frame>> {

    /**
     * Builds the renderers for one stream and answers through onRenderers or notifyError. cancel
     * is called before each new build and on release.
     */
    public interface RendererBuilder {
        void buildRenderers(VideoPlayer player);

        void cancel();
    }

    public interface PlayerStateListener {
        void onStateChanged(boolean playWhenReady, int playbackState);
    }

    public interface PlayerErrorListener {
        void onError(Exception e);
    }

    /**
     * 渲染器的输出: 视频尺寸、字幕和元数据.
     */
    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onCues(List<Cue> cues);

        void onMetadata(List<Id3Frame> metadata);
    }

    /**
     * The renderer count the ExoPlayer is created with.
     */
    private static final int RENDERER_COUNT = 4;

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    private final Handler mainHandler;

    private PlayerStateListener stateListener;
    private PlayerErrorListener errorListener;
    private VideoSizeListener sizeListener;

    private boolean buildingRenderers;
    private TrackRenderer videoRenderer;
    private Surface surface;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        // ExoPlayer starts playback once 1000 ms are buffered and resumes after a stall once 5000
        // ms are buffered.
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT, 1000, 5000);
        player.addListener(this);
        playerControl = new PlayerControl(player);
        // Bound to the looper of the constructing thread, so the player must be created on a
        // thread that has one.
        mainHandler = new Handler();
    }

    public MediaController.MediaPlayerControl getMediaPlayer() {
        return playerControl;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void setStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    public void setErrorListener(PlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setSizeListener(VideoSizeListener listener) {
        sizeListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    public void clearSurface() {
        surface = null;
        pushSurface();
    }

    public void prepare() {
        // Cancels any earlier build and forgets its video renderer, so a surface change during the
        // new build isn't sent to a renderer that is being replaced.
        rendererBuilder.cancel();
        videoRenderer = null;
        // Set before any state is reported, so ExoPlayer's idle reports during the build show as
        // preparing.
        buildingRenderers = true;
        notifyState(ExoPlayer.STATE_PREPARING);
        rendererBuilder.buildRenderers(this);
    }

    /**
     * 渲染器创建完成(由 RendererBuilder 调用). 下标 0 为视频渲染器, 空位不参与播放.
     */
    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        buildingRenderers = false;
        for (int i = 0; i < renderers.length; i++) {
            // Empty slots get a DummyTrackRenderer, so every slot passed to prepare holds a
            // renderer.
            if (renderers[i] == null) {
                renderers[i] = new DummyTrackRenderer();
            }
        }
        videoRenderer = renderers[0];
        // The stored surface is sent before prepare, so the video renderer has it from the start.
        pushSurface();
        player.prepare(renderers);
    }

    /**
     * 渲染器创建失败(如清单加载失败).
     */
    public void notifyError(Exception e) {
        // The build has ended, so later idle states are reported as idle; the listeners hear the
        // error first, then idle.
        buildingRenderers = false;
        if (errorListener != null) {
            errorListener.onError(e);
        }
        notifyState(ExoPlayer.STATE_IDLE);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setPlayWhenReady(autoPlay);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    /**
     * 是否正在播放: 已就绪且设置了就绪后播放.
     */
    public boolean wasPlaying() {
        // False while buffering or preparing even when play-when-ready is set; for example, state
        // 3 with playWhenReady true gives false.
        return player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    public void release() {
        // Stops any pending build, then releases ExoPlayer, which can't be prepared again after
        // this.
        rendererBuilder.cancel();
        buildingRenderers = false;
        videoRenderer = null;
        surface = null;
        player.release();
    }

    private void pushSurface() {
        // Without a video renderer the surface is only stored. A null surface detaches the current
        // one, and ExoPlayer handles the message on its playback thread.
        if (videoRenderer != null) {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    private void notifyState(int playbackState) {
        if (stateListener != null) {
            // Reports the player's current play-when-ready flag alongside the given state.
            stateListener.onStateChanged(player.getPlayWhenReady(), playbackState);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 创建渲染器期间播放器仍为空闲, 对外报告为准备中
        notifyState(buildingRenderers && playbackState == ExoPlayer.STATE_IDLE
                ? ExoPlayer.STATE_PREPARING : playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        // Load errors are only logged; they don't reach the error listener.
        Logger.debug("VideoPlayer", "load error " + sourceId + " " + e.getMessage());
    }

    @Override
    public void onCues(List<Cue> cues) {
        if (sizeListener != null) {
            // Cues, like metadata, are passed on to the size listener.
            sizeListener.onCues(cues);
        }
    }

    @Override
    public void onMetadata(List<Id3Frame> metadata) {
        if (sizeListener != null) {
            sizeListener.onMetadata(metadata);
        }
    }
}
