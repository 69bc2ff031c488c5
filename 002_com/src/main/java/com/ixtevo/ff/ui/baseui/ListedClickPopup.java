package com.ixtevo.ff.ui.baseui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import java.util.List;

/**
 * A bottom menu: the views of the layout whose ids are listed all report their clicks to one
 * listener.
 */
public class ListedClickPopup extends DimPopupWindow {

    public ListedClickPopup(Activity activity, int layoutId, List<Integer> clickables, View.OnClickListener listener) {
        super(activity, layoutId);
        for (int id : clickables) {
            getContentView().findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void onContentInflated(View view) {
    }

    public void showAtBottom(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
