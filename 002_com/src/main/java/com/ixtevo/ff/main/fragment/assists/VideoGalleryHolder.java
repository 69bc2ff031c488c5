/*
 * Runs a list row that pairs a video cover panel with a gallery strip of forum items. setItems
 * stores the list and fills the cover from the gallery's selected entry, caching that entry's
 * picture, title and video fields for the play and open clicks. Message 1, sent 5 seconds after
 * construction, keeps the gallery stepping because scrollToNext posts it again each time. Manual
 * arrow clicks and restartTimer reset the delay; video start, stop or becoming visible cancel it
 * until the video is hidden.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.ui.StrategyActivity;
import com.ixtevo.ff.ui.baseui.GalleryFlow;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.LoginHelper;
import com.ixtevo.ff.video.VideoLayout;
import com.ixtevo.ff.video.VideoLoadListener;
import com.ixtevo.ff.video.VideoPlayListener;

import java.util.List;

class VideoGalleryHolder extends RecyclerView.ViewHolder implements VideoStateListener, VideoPlayListener {

    /**
     * Null until setItems is called, so every method that reads the list checks for null first.
     */
    List<ForumBeans.RaiderItem> items;
    String coverUrl, title;
    /**
     * Copied from the last item loadItem accepted; canPlayVideo and the play click read these
     * cached values.
     */
    String videoUrl, videoFormat;

    @Bind(R.id.video_cover_layout) RelativeLayout videoCoverLayout;
    @Bind(R.id.video_cover_image) ImageView videoCoverImage;
    @Bind(R.id.video_total_time) TextView videoTotalTime;
    @Bind(R.id.video_cover_title) TextView videoCoverTitle;
    @Bind(R.id.gallery_left) ImageView galleryLeft;
    @Bind(R.id.gallery_flow) GalleryFlow galleryFlow;
    @Bind(R.id.gallery_right) ImageView galleryRight;
    @Bind(R.id.new_mark) View newMark;

    // Message 1 drives the automatic gallery scrolling every 5 seconds
    final Handler handler = new TimerHandler(this);

    Activity activity;
    VideoLayout videoLayout;
    VideoLoadListener videoLoadListener;
    GalleryAdapter adapter;

    /**
     * The video layout is used here without a null check, so it must be non-null, even though
     * later methods test it.
     */
    VideoGalleryHolder(View itemView, Activity activity, VideoLayout videoLayout, VideoLoadListener videoLoadListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.videoLayout = videoLayout;
        this.videoLayout.setActivity(this.activity);
        // Registering as the play listener lets video start and stop cancel the auto-scroll timer.
        this.videoLayout.setVideoPlayListener(this);
        this.videoLoadListener = videoLoadListener;

        galleryFlow.setBackgroundColor(Color.WHITE);
        galleryFlow.setSpacing(-100);
        galleryFlow.setFadingEdgeLength(0);
        galleryFlow.setMaxZoom(200);
        galleryFlow.setMaxAlpha(0.5F);
        galleryFlow.setGravity(Gravity.CENTER_VERTICAL);
        adapter = new GalleryAdapter(this, activity);
        galleryFlow.setAdapter(adapter);
        galleryFlow.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        galleryFlow.setOnTouchListener(new GalleryTouchListener(this));
        galleryFlow.setOnItemClickListener(new GalleryItemClickListener(this));

        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no video.
     */
    private boolean canPlayVideo() {
        return !TextUtils.isEmpty(videoUrl) && videoLayout != null;
    }

    final boolean isVideoShowing() {
        return videoLayout != null && videoLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The cover height is reset before the bounds check. An invalid position such as -1 still
     * resizes the cover but keeps the previous image and text.
     */
    private void loadItem(int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoCoverLayout.getLayoutParams();
        params.height = VideoLayout.getCoverHeight(activity);
        videoCoverLayout.setLayoutParams(params);

        if (items != null && position >= 0 && position < items.size()) {
            ForumBeans.RaiderItem item = items.get(position);
            if (item != null) {
                coverUrl = item.getPicture();
                title = item.getTitle();
                videoUrl = item.getVideoUrl();
                videoFormat = item.getVideoFormat();

                ImageLoader.load(activity, coverUrl, R.drawable.loading, videoCoverImage, 0);
                // The duration is shown as its raw number. String.valueOf turns a null title into
                // the text "null".
                videoTotalTime.setText(String.valueOf(item.getDuration()));
                videoCoverTitle.setText(String.valueOf(title));
                // The badge is shown only when getNewMark() returns exactly 1.
                newMark.setVisibility(item.getNewMark() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    // Moves to the next item, wrapping to the first, and schedules the next step
    final void scrollToNext() {
        // With 3 items, positions 0 and 1 step right and position 2 jumps back to 0. With 0 or 1
        // items nothing moves.
        if (items != null) {
            int childCount = items.size();
            if (childCount > 1) {
                int position = galleryFlow.getSelectedItemPosition();
                if (position < childCount - 1) {
                    galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                } else if (position == (childCount - 1)) {
                    galleryFlow.setSelection(0);
                }
            }
        }
        // This posts again even when nothing moved, so the loop keeps running while the list is
        // empty.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void restartTimer() {
        // Clearing the pending message first keeps a single 5-second chain; otherwise two chains
        // would step the gallery twice as often.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    public void setItems(List<ForumBeans.RaiderItem> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
        loadItem(galleryFlow.getSelectedItemPosition());
    }

    @Override
    public void onVideoVisibilityChanged(boolean isVisible) {
        // Any visibility change stops scrolling, and only hiding the video restarts it, so the
        // gallery stays still while the video is visible.
        handler.removeMessages(1);
        if (!isVisible) {
            videoLayout.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void onVideoStarted() {
        // This does not reschedule; the timer resumes only through hiding the video, restartTimer
        // or an arrow click.
        handler.removeMessages(1);
    }

    @Override
    public void onVideoStopped() {
        handler.removeMessages(1);
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.gallery_left)
    protected void onGalleryLeftClick() {
        // At the first entry the click does nothing and the timer is not reset.
        if (galleryFlow.getSelectedItemPosition() != 0) {
            galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.gallery_right)
    protected void onGalleryRightClick() {
        // At the last entry this is a no-op, so manual stepping never wraps around as scrollToNext
        // does.
        if (galleryFlow.getSelectedItemPosition() != adapter.getCount() - 1) {
            galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.video_cover_layout)
    protected void onVideoCoverClick(View view) {
        // The gallery's current selection is read here rather than the fields cached by loadItem.
        int position = galleryFlow.getSelectedItemPosition();

        if (items != null && position >= 0 && position < items.size()) {
            ForumBeans.RaiderItem item = items.get(position);
            Intent intent = StrategyActivity.createIntent(activity, item);
            LoginHelper.startWithLogin(activity, intent);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.video_cover_play)
    protected void onVideoCoverPlayClick(View view) {
        // Taps are ignored when there is no video URL or when the video is already showing, so a
        // second tap does not restart playback.
        if (!canPlayVideo()) return;
        if (isVideoShowing()) return;
        // The tapped view and the values cached by the last loadItem are handed to the video
        // layout.
        videoLayout.play(view, videoUrl, title, videoFormat);
    }

    // Views of a single gallery entry
    class ViewHolder {
        @Bind(R.id.image)
        public ImageView image;
        @Bind(R.id.time)
        public TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
