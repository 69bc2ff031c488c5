/*
 * Connects LolMatchActivity's view fields to the views of its inflated layout and clears them
 * again. The constructor runs the base binding first, then looks up each id in the source view and
 * assigns the result to the matching field of the target. unbind reverses this: it nulls every
 * field and then calls the base unbind. The target is kept only so unbind can reach it, and
 * clearing that reference makes a second unbind fail.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.RecordSideLayout;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class LolMatchActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until the first unbind, so it also marks whether unbinding has
     * already happened.
     */
    private LolMatchActivity activity;

    public LolMatchActivity_ViewBinding(LolMatchActivity target, View source) {
        super(target, source);
        activity = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the quoted field name appears in that error message.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
        target.ivSummon = Utils.findRequiredViewAsType(source, R.id.iv_summon, "field 'ivSummon'", ImageView.class);
        target.tvRemarsk = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarsk'", TextView.class);
        target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
        target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvJudgement = Utils.findRequiredViewAsType(source, R.id.tv_judgement, "field 'tvJudgement'", TextView.class);
        target.sideUpper = Utils.findRequiredViewAsType(source, R.id.side_upper, "field 'sideUpper'", RecordSideLayout.class);
        target.sideDown = Utils.findRequiredViewAsType(source, R.id.side_down, "field 'sideDown'", RecordSideLayout.class);
        target.tvKill = Utils.findRequiredViewAsType(source, R.id.tv_kill, "field 'tvKill'", TextView.class);
        target.tvDeath = Utils.findRequiredViewAsType(source, R.id.tv_death, "field 'tvDeath'", TextView.class);
        target.tvAssists = Utils.findRequiredViewAsType(source, R.id.tv_assists, "field 'tvAssists'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.tvDragon = Utils.findRequiredViewAsType(source, R.id.tv_dragon, "field 'tvDragon'", TextView.class);
        target.tvBaron = Utils.findRequiredViewAsType(source, R.id.tv_baron, "field 'tvBaron'", TextView.class);
        target.tvTurrets = Utils.findRequiredViewAsType(source, R.id.tv_turrets, "field 'tvTurrets'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        LolMatchActivity target = activity;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // alive.
        target.content = null;
        target.ivSummon = null;
        target.tvRemarsk = null;
        target.tvBegin = null;
        target.tvLong = null;
        target.tvType = null;
        target.tvJudgement = null;
        target.sideUpper = null;
        target.sideDown = null;
        target.tvKill = null;
        target.tvDeath = null;
        target.tvAssists = null;
        target.tvGold = null;
        target.tvDragon = null;
        target.tvBaron = null;
        target.tvTurrets = null;
        target.tvTip = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
