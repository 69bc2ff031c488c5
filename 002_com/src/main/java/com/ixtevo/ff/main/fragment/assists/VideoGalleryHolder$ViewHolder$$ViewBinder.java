/*
 * Binds one gallery entry's image and time views by id into its ViewHolder, and unbind nulls both
 * so the holder no longer references those views.
 */
package com.ixtevo.ff.main.fragment.assists;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class VideoGalleryHolder$ViewHolder$$ViewBinder<T extends VideoGalleryHolder.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.time = null;
    }
}
