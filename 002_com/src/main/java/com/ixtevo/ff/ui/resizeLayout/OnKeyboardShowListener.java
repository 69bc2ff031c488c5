/*
 * Callbacks that KeyboardHeightHelper fires when the keyboard hides or its height changes.
 */
package com.ixtevo.ff.ui.resizeLayout;

public interface OnKeyboardShowListener {

  void onKeyboardHidden();

  void onKeyboardHeightChanged();
}
