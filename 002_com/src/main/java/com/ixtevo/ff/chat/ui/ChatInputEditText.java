package com.ixtevo.ff.chat.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Text input that tells a listener when back is pressed while the soft keyboard is up.
 */
public class ChatInputEditText extends AppCompatEditText {

    public interface OnKeyboardBackListener {
        /** Returns true when the back press was handled. */
        boolean onKeyboardBack();
    }

    private OnKeyboardBackListener keyboardBackListener;

    public ChatInputEditText(Context context) {
        super(context);
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardBackListener(OnKeyboardBackListener listener) {
        this.keyboardBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && keyboardBackListener != null && keyboardBackListener.onKeyboardBack()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
