package com.ixtevo.ff.ui.baseui;

/**
 * Told the nav item id of the bottom menu entry that was selected.
 */
public interface IndexCallback {
    void onIndexSelected(int indexId);
}
