/*
 * Binds the holder's fields and click handlers from a root source: each required view is found by
 * id, cast to the field's type and stored on the target. The views for the cover layout, left
 * arrow, right arrow and play button also get debouncing click listeners that forward to the
 * holder's handler methods. unbind then nulls the eight stored fields.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;

public class VideoGalleryHolder$$ViewBinder<T extends VideoGalleryHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so one lookup serves both.
        View view;
        // The description names both the field and the method, so a failed lookup reports every
        // binding that depends on this id.
        view = finder.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onVideoCoverClick'");
        target.videoCoverLayout = finder.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'");
        // The debouncing listener drops rapid repeat clicks before doClick runs, so a quick double
        // tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on here, while the left and right handlers take no
                // argument.
                target.onVideoCoverClick(clicked);
            }
        });
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.videoTotalTime = finder.castView(finder.findRequiredView(source, R.id.video_total_time, "field 'videoTotalTime'"), R.id.video_total_time, "field 'videoTotalTime'");
        target.videoCoverTitle = finder.castView(finder.findRequiredView(source, R.id.video_cover_title, "field 'videoCoverTitle'"), R.id.video_cover_title, "field 'videoCoverTitle'");
        view = finder.findRequiredView(source, R.id.gallery_left, "field 'galleryLeft' and method 'onGalleryLeftClick'");
        target.galleryLeft = finder.castView(view, R.id.gallery_left, "field 'galleryLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGalleryLeftClick();
            }
        });
        target.galleryFlow = finder.castView(finder.findRequiredView(source, R.id.gallery_flow, "field 'galleryFlow'"), R.id.gallery_flow, "field 'galleryFlow'");
        view = finder.findRequiredView(source, R.id.gallery_right, "field 'galleryRight' and method 'onGalleryRightClick'");
        target.galleryRight = finder.castView(view, R.id.gallery_right, "field 'galleryRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGalleryRightClick();
            }
        });
        // newMark is a plain View, so it is stored without a cast.
        target.newMark = finder.findRequiredView(source, R.id.new_mark, "field 'newMark'");
        // The play button is bound only to a method, so its view gets a listener but is not kept
        // on the target.
        view = finder.findRequiredView(source, R.id.video_cover_play, "method 'onVideoCoverPlayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVideoCoverPlayClick(clicked);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners attached in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.videoCoverLayout = null;
        target.videoCoverImage = null;
        target.videoTotalTime = null;
        target.videoCoverTitle = null;
        target.galleryLeft = null;
        target.galleryFlow = null;
        target.galleryRight = null;
        target.newMark = null;
    }
}
