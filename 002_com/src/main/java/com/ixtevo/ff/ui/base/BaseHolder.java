package com.ixtevo.ff.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A list row bound to one item: bind keeps the item for the row's click handlers and shows it
 * through onBind, or through an override of bind itself.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected T item;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item) {
        this.item = item;
        onBind(item);
    }

    public void onBind(T item) {
    }
}
