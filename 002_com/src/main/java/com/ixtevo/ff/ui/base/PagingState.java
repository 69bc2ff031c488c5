/*
 * Reports whether more data is loading and whether more remains.
 */
package com.ixtevo.ff.ui.base;

public interface PagingState {
    boolean isLoadingMore();

    boolean hasMoreData();
}
