/*
 * An EditText that shows a clear icon in its right compound drawable slot only while it has focus
 * and holds text, and empties the field when a touch is released on that icon. The focus listener
 * and the text watcher both update the icon, and share the hasFocus flag so that typing never
 * shows the icon in an unfocused field.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtevo.ff.R;

/**
 * 带有删除功能的EditText
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * Mirrors the last focus callback; onTextChanged uses it so that text changes in an unfocused
     * field keep the icon hidden.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so a right drawable set in XML becomes the clear icon;
        // otherwise the built-in selector is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_cancel_selector);
        }
        // setCompoundDrawables draws with the bounds as given, so the intrinsic size has to be set
        // here or the icon would be drawn with whatever bounds it already had.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // Starts hidden, because the field has neither focus nor text yet.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and only swaps the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 触摸事件监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit band lies between the left edge of the drawable area and the right
                // padding. For example, width 500, paddingRight 10 and totalPaddingRight 50 give a
                // hit band of x from 450 to 490.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing the text fires onTextChanged, which hides the icon while the field
                    // has focus.
                    this.setText("");
                }
            }
        }
        // The event still goes to EditText so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

}
