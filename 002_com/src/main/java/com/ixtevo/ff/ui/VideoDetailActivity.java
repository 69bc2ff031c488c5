/*
 * Shows one video guide item taken from a serialized extra: its cover, duration and title, with
 * the cover sized by VideoLayout.computeVideoHeight. Clicking the cover starts playback, which
 * goes through the storage-permission helper when the file is downloaded and uses the item's URL
 * otherwise. The download button asks for storage and then downloads after a confirmation. The
 * activity is the player's listener for full-screen, download and playing changes, and it passes
 * key events to the player first.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.download.DownloadModels;
import com.ixtevo.ff.download.VideoUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.video.VideoController;
import com.ixtevo.ff.video.VideoLayout;

/**
 * 视频页: 一个视频攻略的封面、标题和时长. 点封面播放(已下载的从本地播放, 需存储权限), 可下载.
 * 无网络时从攻略列表点已下载的视频攻略打开此页.
 */
public class VideoDetailActivity extends BaseActivity2 implements VideoController.FullScreenChangeListener,
        VideoController.VideoDownloadListener, VideoLayout.VideoPlayListener {

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.video_layout)
    VideoLayout videoLayout;
    @BindView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @BindView(R.id.video_cover_image)
    ImageView videoCoverImage;
    @BindView(R.id.video_total_time)
    TextView videoTotalTime;
    @BindView(R.id.video_cover_title)
    TextView videoCoverTitle;

    /**
     * Read from the "post" extra in onCreate; every handler below reads its URL, title, format or
     * picture.
     */
    private ForumBeans.RaiderItem item;

    /**
     * 存储权限被拒时提示播放还是下载.
     */
    private boolean playRequested;

    /**
     * The item travels under "post" and is read back with getSerializableExtra; the title becomes
     * the screen title.
     */
    public static Intent newIntent(Context context, ForumBeans.RaiderItem item, String title) {
        return new Intent(context, VideoDetailActivity.class)
                .putExtra("post", item)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        item = (ForumBeans.RaiderItem) getIntent().getSerializableExtra("post");
        setTitle(getIntent().getStringExtra("title"));

        videoLayout.setActivity(this);
        videoLayout.setFullScreenChangeListener(this);
        videoLayout.setVideoDownloadListener(this);
        videoLayout.setVideoPlayListener(this);

        ViewGroup.LayoutParams layoutParams = videoCoverLayout.getLayoutParams();
        // Gives the cover the same height the player computes, so the player can take the cover's
        // place.
        layoutParams.height = VideoLayout.computeVideoHeight(this);
        videoCoverLayout.setLayoutParams(layoutParams);
        ImageLoader2.loadWithPlaceholder(this, item.getPicture(), R.drawable.loading, videoCoverImage);
        // Shows the duration as its raw number through String.valueOf.
        videoTotalTime.setText(String.valueOf(item.getDuration()));
        videoCoverTitle.setText(item.getTitle());
    }

    @OnClick(R.id.video_cover_layout)
    void onVideoCoverClick(View view) {
        // Does nothing when the item has no URL or the player is already visible, so taps during
        // playback are ignored.
        if (TextUtils.isEmpty(item.getVideoUrl()) || videoLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Set before either branch, so a denial during local playback shows the play message.
        playRequested = true;
        if (DownloadManager.getInstance().isDownloaded(DownloadModels.RecordType.RAIDER_ITEM, item)) {
            String localPath = DownloadManager.getInstance().getLocalPath(DownloadModels.RecordType.RAIDER_ITEM, item);
            // A downloaded copy plays from its local path through VideoDetailPermissions, because
            // reading it needs storage permission; the remote URL goes straight to the player.
            VideoDetailPermissions.playVideoWithPermission(this, view, localPath, item.getTitle(),
                    item.getVideoFormat(), false);
        } else {
            videoLayout.prepareToPlay(view, item.getVideoUrl(), item.getTitle(), item.getVideoFormat(), false);
        }
    }

    @OnClick(R.id.video_download)
    void onVideoDownloadClick() {
        onDownloadClick();
    }

    @Override
    public void onDownloadClick() {
        // Cleared, so a denial from here shows the download message.
        playRequested = false;
        VideoDetailPermissions.requestStorage(this);
    }

    void onStorageGranted() {
        // Starts a download of this item with a confirmation, using layoutRoot as the anchor view.
        VideoUtils.downloadWithConfirm(this, layoutRoot, DownloadModels.RecordType.RAIDER_ITEM, item);
    }

    /**
     * Passes every argument straight to the player.
     */
    public void playVideo(View view, String url, String title, String videoFormat, boolean forceFullscreen) {
        videoLayout.prepareToPlay(view, url, title, videoFormat, forceFullscreen);
    }

    @Override
    void onWritePermissionDenied() {
        // Picks the message by playRequested, which the last cover or download click set.
        Snackbar.make(layoutRoot, playRequested ? R.string.play_video_no_permission_write_external_storage
                : R.string.download_video_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    void onWritePermissionRefused() {
        // A refusal shows the same message as a denial.
        onWritePermissionDenied();
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (!playing) {
            // Hiding the player when playback stops lets the cover check above accept a new tap.
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // The toolbar is hidden in full screen and shown again when full screen ends; the null
        // check covers a screen without one.
        if (toolbar != null) {
            toolbar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player gets each key first, and the default handling runs only if the player does
        // not consume it.
        return videoLayout.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to VideoDetailPermissions after the superclass has seen them.
        VideoDetailPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoLayout.releaseOnPauseLegacy();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoLayout.releaseOnStop();
    }
}
