/*
 * Connects a FightAvatarHolder's avatar field to its layout view when the binding is built, and
 * clears the field again on unbind.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Binds avatar to R.id.member_icon. The lookup fails if the inflated layout has no such view.
 */
public class FightAvatarHolder_ViewBinding implements Unbinder {
    private FightAvatarHolder target;

    public FightAvatarHolder_ViewBinding(FightAvatarHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'avatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        FightAvatarHolder target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
    }
}
