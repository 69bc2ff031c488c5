/*
 * ImageView acting as a two-state switch: setSwitch stores the state and shows the switch_on or
 * switch_off drawable, and isChecked reports the stored state. The state starts false, but no
 * drawable is set until setSwitch runs.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtevo.ff.R;

public class SwitchView extends ImageView {

    boolean checked;

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSwitch(boolean checked){
        this.checked = checked;
        if(checked){
            setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
        }else{
            setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        }
    }

}
