/*
 * Wires a BasicFightHolder to its item layout. The constructor looks up each required child of the
 * source view by id and stores it in the holder's fields. It also attaches debounced click
 * listeners that forward taps on the action and manage buttons to onJoinClick and onManageClick.
 * unbind reverses this by nulling every field and detaching both listeners, and it may run only
 * once per binding.
 */
package com.ixtevo.ff.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BasicFightHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private BasicFightHolder target;

    /**
     * These two views are kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View joinView;
    private View manageView;

    public BasicFightHolder_ViewBinding(final BasicFightHolder target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is absent from the source layout and names the
        // field in its message, so a missing view fails at bind time rather than on first use.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // btn_action is looked up once as a plain View and then cast to TextView for btnJoin. The
        // same object gets the listener and is remembered in joinView.
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnJoin' and method 'onJoinClick'");
        target.btnJoin = Utils.castView(view, R.id.btn_action, "field 'btnJoin'", TextView.class);
        joinView = view;
        // The debouncing listener ignores a rapid repeat click, so one tap leads to at most one
        // onJoinClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoinClick(v);
            }
        });
        target.tvGameAndServer = Utils.findRequiredViewAsType(source, R.id.tv_game_and_server, "field 'tvGameAndServer'", TextView.class);
        target.tvTimeAndPlace = Utils.findRequiredViewAsType(source, R.id.tv_time_and_place, "field 'tvTimeAndPlace'", TextView.class);
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        target.layoutColumn1 = Utils.findRequiredView(source, R.id.layout_column1, "field 'layoutColumn1'");
        target.layoutAction = Utils.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
        target.layoutManage = Utils.findRequiredView(source, R.id.layout_manage, "field 'layoutManage'");
        view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onManageClick'");
        target.btnManage = view;
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onManageClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BasicFightHolder target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivHot = null;
        target.tvMemberCount = null;
        target.tvName = null;
        target.tvStatus = null;
        target.btnJoin = null;
        target.tvGameAndServer = null;
        target.tvTimeAndPlace = null;
        target.rvMembers = null;
        target.layoutColumn1 = null;
        target.layoutAction = null;
        target.layoutManage = null;
        target.btnManage = null;

        // Detaching the listeners drops the anonymous classes' references to the holder captured
        // in the constructor.
        joinView.setOnClickListener(null);
        joinView = null;
        manageView.setOnClickListener(null);
        manageView = null;
    }
}
