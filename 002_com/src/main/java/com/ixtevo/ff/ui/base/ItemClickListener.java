/*
 * Callback that is handed the clicked item of type T.
 */
package com.ixtevo.ff.ui.base;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
