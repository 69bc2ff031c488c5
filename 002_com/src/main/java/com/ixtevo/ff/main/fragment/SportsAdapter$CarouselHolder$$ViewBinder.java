/*
 * Binds the carousel holder's single required CarouselView field from its item view and clears it
 * on unbind, so a layout without carouselView fails when the holder is created.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class SportsAdapter$CarouselHolder$$ViewBinder<T extends SportsAdapter.CarouselHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.carouselView, "field 'carouselView'");
        target.carouselView = finder.castView(view, R.id.carouselView, "field 'carouselView'");
    }

    @Override public void unbind(T target) {
        target.carouselView = null;
    }
}
