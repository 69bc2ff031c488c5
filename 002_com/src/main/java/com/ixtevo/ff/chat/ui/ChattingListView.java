package com.ixtevo.ff.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.ff.ui.baseui.ResizeRecyclerView;

/**
 * Message list; its first row, while older messages can be loaded, is the loading header whose
 * spinner runs while they load.
 */
public class ChattingListView extends ResizeRecyclerView {

    public ChattingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setLoadingVisibility(int visibility) {
        View header = findViewWithTag(ChatAdapter.LOADING_TAG);
        if (header != null) {
            header.setVisibility(visibility);
        }
    }

    public void showLoadingHeader() {
        setLoadingVisibility(VISIBLE);
    }

    public void hideLoadingHeader() {
        setLoadingVisibility(INVISIBLE);
    }
}
