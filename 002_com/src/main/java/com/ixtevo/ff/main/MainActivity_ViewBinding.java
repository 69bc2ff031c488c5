/*
 * Binds MainActivity's bottom menu and guide cover views from the given root view and clears them
 * on unbind.
 */
package com.ixtevo.ff.main;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;
import com.ixtevo.ff.ui.baseui.BottomMenuLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity activity;

    public MainActivity_ViewBinding(MainActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        // The findRequiredView calls throw if the id is missing, using the quoted field name in
        // the message.
        activity.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", BottomMenuLayout.class);
        activity.guideCover = Utils.findRequiredView(source, R.id.guide_cover, "field 'guideCover'");
    }

    @Override public void unbind() {
        MainActivity activity = this.activity;

        // A second unbind throws because the first one cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.bottomMenuLayout = null;
        activity.guideCover = null;

        super.unbind();
    }
}
