package com.ixtevo.ff.ui.base;

/**
 * What a paged list's footer and scroll listener ask its loader (besides its PagingState): a load
 * in progress, more pages to fetch, and whether the last load failed.
 */
public interface LoadStatus extends PagingState {
    boolean isLoading();

    boolean hasMore();

    boolean isError();
}
