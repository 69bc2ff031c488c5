/*
 * Stand-in for the lany picker library's NumberPicker: the platform number picker under the name
 * the new-fight dialogs bind.
 */
package com.lany.picker.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
