/*
 * Butter Knife binding for the carousel holder. The constructor stores the found CarouselView in
 * the holder's field, and unbind clears it again so the holder no longer points at the view.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.synnapps.carouselview.CarouselView;

/**
 * Binds the carousel view; a missing id fails when the holder is created.
 */
public class SportsAdapter$CarouselHolder_ViewBinding implements Unbinder {
    private SportsAdapter.CarouselHolder target;

    public SportsAdapter$CarouselHolder_ViewBinding(SportsAdapter.CarouselHolder target, View source) {
        this.target = target;

        target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    }

    @Override
    public void unbind() {
        SportsAdapter.CarouselHolder target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carouselView = null;
    }
}
