/*
 * Looks up the five HeroInfoLayout views by id and assigns them to the target's fields; unbind
 * sets them back to null. findRequiredViewAsType fails if any id is missing or has the wrong type.
 * A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class HeroInfoLayout_ViewBinding implements Unbinder {

    private HeroInfoLayout target;

    public HeroInfoLayout_ViewBinding(HeroInfoLayout target, View view) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWin = Utils.findRequiredViewAsType(view, R.id.tv_win, "field 'tvWin'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvProficiency = Utils.findRequiredViewAsType(view, R.id.tv_proficiency, "field 'tvProficiency'", TextView.class);
    }

    @Override
    public void unbind() {
        HeroInfoLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvWin = null;
        target.tvTimes = null;
        target.tvProficiency = null;
    }
}
