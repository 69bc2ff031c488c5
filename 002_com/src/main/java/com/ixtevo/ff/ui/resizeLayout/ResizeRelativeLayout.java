/*
 * A RelativeLayout that passes each of its size changes to a KeyboardHeightHelper, so callers can
 * read the inferred keyboard height and register a listener for keyboard events. Every constructor
 * creates the helper, and the getter and the listener setter rely on it being non-null.
 */
package com.ixtevo.ff.ui.resizeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可以获得键盘高度的RelativeLayout
 */

public class ResizeRelativeLayout extends RelativeLayout {

  private KeyboardHeightHelper keyboardHelper;

  public ResizeRelativeLayout(Context context) {
    super(context);
    initKeyboardHelper();
  }

  public ResizeRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initKeyboardHelper();
  }

  public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initKeyboardHelper();
  }

  private void initKeyboardHelper() {
    keyboardHelper = new KeyboardHeightHelper();
  }

  public int getKeyboardHeight() {
    return keyboardHelper.getKeyboardHeight();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The helper reads only the heights; the widths are passed along but not used there.
    keyboardHelper.onLayoutChanged(w, h, oldw, oldh);
  }

  public void setOnKeyboardShowListener(OnKeyboardShowListener listener) {
    keyboardHelper.setListener(listener);
  }
}
