/*
 * Works out whether the soft keyboard is shown, and how tall it is, from successive height changes
 * of a layout. Each onLayoutChanged call compares the new height h with oldh. A shrink of more
 * than 100 px means the keyboard appeared, and a growth of more than 100 px means it hid. A
 * smaller change while it is shown adjusts the stored height. The listener, if one is set, is told
 * of each case.
 */
package com.ixtevo.ff.ui.resizeLayout;

/**
 * 获得键盘高度
 */

public class KeyboardHeightHelper {

  private OnKeyboardShowListener listener;

  private boolean keyboardShowing = false;

  private int keyboardHeight = 0;

  //临界值
  private final int threshold = 100;

  public KeyboardHeightHelper() {
  }

  public int getKeyboardHeight() {
    return keyboardHeight;
  }

  protected void onLayoutChanged(int w, int h, int oldw, int oldh) {

    // Example: oldh 1800 and h 1000 give 800, which is over 100, so keyboardHeight becomes 800. A
    // later change from oldh 1000 to h 950 adds 50, giving 850.
    int oldh_h = oldh - h;
    if (oldh_h > threshold) {// 判定为键盘弹出
      keyboardShowing = true;
      keyboardHeight = oldh - h;// 获取键盘高度
      if (listener != null) { // 当前是否在监听状态
        listener.onKeyboardHeightChanged();
      }
    } else {
      if (h < oldh && keyboardShowing) {// 判定为键盘切换
        keyboardHeight += oldh - h;// 获取新的键盘高度
        if (listener != null) { // 当前是否在监听状态
          listener.onKeyboardHeightChanged();
        }
      } else {
        if (h - oldh > threshold) {// 判定为键盘隐藏
          keyboardShowing = false;
          if (listener != null) { // 当前是否在监听状态
            listener.onKeyboardHidden();
          }
        } else {
          if (h > oldh && keyboardShowing) {// 判定为键盘切换
            keyboardHeight -= h - oldh;// 获取新的键盘高度
            if (listener != null) { // 当前是否在监听状态
              listener.onKeyboardHeightChanged();
            }
          }
        }
      }
    }
  }

  public void setListener(OnKeyboardShowListener listener) {
    this.listener = listener;
  }
}
