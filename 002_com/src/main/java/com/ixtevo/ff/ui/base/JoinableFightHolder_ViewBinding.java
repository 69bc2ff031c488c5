/*
 * Adds the join button on top of the base fight-row binding. The superclass binds its views first.
 * This class then looks up btn_action as a TextView and sends its debounced clicks to onJoinClick.
 * unbind undoes this before handing over to the superclass.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * btn_action is required and gets both the btnJoin field and the join click handler.
 */
public class JoinableFightHolder_ViewBinding extends BasicFightHolder_ViewBinding {
    private JoinableFightHolder target;

    private View joinView;

    public JoinableFightHolder_ViewBinding(final JoinableFightHolder target, View source) {
        super(target, source);
        this.target = target;

        // One lookup serves both the field and the listener; the view is kept in joinView so
        // unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnJoin' and method 'onJoinClick'");
        target.btnJoin = Utils.castView(view, R.id.btn_action, "field 'btnJoin'", TextView.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoinClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        JoinableFightHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnJoin = null;
        // The listener is removed through joinView because btnJoin has already been cleared.
        joinView.setOnClickListener(null);
        joinView = null;

        // The superclass unbind runs last, so each level checks and clears its own target.
        super.unbind();
    }
}
