/*
 * Generic one-method callback that receives a single item of type ITEM.
 */
package com.ixtevo.ff.ui.base;

public interface ItemCallback<ITEM> {

    void accept(ITEM item);
}
