/*
 * Connects a NetbarInfoHolder to its row layout. bind looks up the image, name, address, price and
 * distance views under the given source and stores each one, cast, in the holder's matching field.
 * unbind clears the same five fields. Every lookup is required, so a layout that lacks one of
 * these ids fails at bind time, and the quoted field description names the missing one.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class NetbarAdapter$NetbarInfoHolder$$ViewBinder<T extends NetbarAdapter.NetbarInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
        target.image = finder.castView(view, R.id.iv_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.netbar_name, "field 'netbarName'");
        target.netbarName = finder.castView(view, R.id.netbar_name, "field 'netbarName'");
        view = finder.findRequiredView(source, R.id.netbar_address, "field 'netbarAddress'");
        target.netbarAddress = finder.castView(view, R.id.netbar_address, "field 'netbarAddress'");
        view = finder.findRequiredView(source, R.id.netbar_price, "field 'netbarPrice'");
        target.netbarPrice = finder.castView(view, R.id.netbar_price, "field 'netbarPrice'");
        view = finder.findRequiredView(source, R.id.netbar_distance, "field 'netbarDistance'");
        target.netbarDistance = finder.castView(view, R.id.netbar_distance, "field 'netbarDistance'");
    }

    /**
     * Only the field references are dropped; the views keep whatever text and images were last set
     * on them.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.netbarName = null;
        target.netbarAddress = null;
        target.netbarPrice = null;
        target.netbarDistance = null;
    }
}
