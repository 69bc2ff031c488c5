/*
 * Lets the picker adapter read and change a selection kept elsewhere, ordered and capped at a
 * maximum.
 */
package com.ixtevo.ff.picker;

import com.ixtevo.ff.util.ImageItem;

public interface SelectionCallback {

    int getMaxCount();

    void select(ImageItem item);

    int getSelectedCount();

    boolean isSelected(ImageItem item);

    void openPreview(ImageItem item);

    void deselect(ImageItem item);

    int getSelectionIndex(ImageItem item);
}
