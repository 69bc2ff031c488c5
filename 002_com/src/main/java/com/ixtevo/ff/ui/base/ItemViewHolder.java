/*
 * View holder that passes its current item to an ItemCallback when the row is tapped.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;

public class ItemViewHolder<ITEM> extends BaseViewHolder<ITEM> implements View.OnClickListener {
    private ItemCallback<ITEM> listener;

    public ItemViewHolder(View itemView, ItemCallback<ITEM> listener) {
        super(itemView);
        this.listener = listener;
        // When there is no callback, no click listener is installed.
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.accept(item);
        }
    }
}
