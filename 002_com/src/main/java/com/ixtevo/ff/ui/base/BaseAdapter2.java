/*
 * Base RecyclerView adapter that binds one item per position into a typed view holder.
 * RecyclerView calls onBindViewHolder, which casts the holder to VH and passes it to bindItem,
 * which takes the item from the subclass's getItem and hands it to the holder's setItem.
 * Subclasses supply getItem, and also the holder creation and item count that RecyclerView.Adapter
 * requires.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseAdapter2<ITEM, VH extends BaseViewHolder<ITEM>> extends RecyclerView.Adapter {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Variables
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final Activity activity;
    protected final LayoutInflater inflater;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public BaseAdapter2(Activity activity) {
        this.activity = activity;
        // The inflater is built from the activity, so rows inflated with it use that activity's
        // theme.
        this.inflater = LayoutInflater.from(this.activity);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Functions
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected abstract ITEM getItem(int position);

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // @SuppressWarnings
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
    public void bindItem(VH holder, int position) {
        holder.setItem(getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder abstractHolder, int position) {
        // The cast is unchecked, so every holder this adapter creates must be a BaseViewHolder of
        // the VH type. A holder of any other class fails here with a ClassCastException.
        bindItem((VH) abstractHolder, position);
    }
}
