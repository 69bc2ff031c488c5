package com.ixtevo.ff.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the chat screen; tells from its height whether the soft keyboard came up or went.
 */
public class ChattingLayout extends LinearLayout {

    public interface OnKeyBoardStateListener {
        /** 1 first layout, 2 keyboard hidden, 3 keyboard shown. */
        void onKeyboardStateChanged(int state);
    }

    private OnKeyBoardStateListener listener;

    public ChattingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardStateListener(OnKeyBoardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onKeyboardStateChanged(oldh == 0 ? 1 : (h < oldh ? 3 : 2));
        }
    }
}
