/*
 * Looks up the icon, follow-status, name and post views of a FollowHolder by id and assigns them
 * to its fields. unbind nulls all four and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
    private FollowAdapter.FollowHolder target;

    public FollowAdapter$FollowHolder_ViewBinding(FollowAdapter.FollowHolder target, View source) {
        this.target = target;

        // A missing id makes the lookup throw at bind time, naming the field that could not be
        // filled.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.followStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'followStatus'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowAdapter.FollowHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.followStatus = null;
        target.name = null;
        target.post = null;
    }
}
