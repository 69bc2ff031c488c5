/*
 * Looks up LolMatchHolder's five row views by id and assigns them to its fields; unbind nulls them
 * again. The holder reference is cleared on unbind, so a second call throws IllegalStateException.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LolMatchHolder_ViewBinding implements Unbinder {

    private LolMatchHolder holder;

    public LolMatchHolder_ViewBinding(LolMatchHolder target, View source) {
        holder = target;

        // Throws when an id is missing from the row layout or the view has a different type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
        target.ivJudgement = Utils.findRequiredViewAsType(source, R.id.iv_judgement, "field 'ivJudgement'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        LolMatchHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        // Unlike the activity binding, there is no base binding to release after these fields are
        // cleared.
        target.ivAvatar = null;
        target.tvType = null;
        target.tvWin = null;
        target.ivJudgement = null;
        target.tvTime = null;
    }
}
