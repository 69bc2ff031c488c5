/*
 * ButterKnife binding for ThreadViewHolder. The constructor finds each of the row's views by id in
 * the inflated item and writes them into the holder's package-visible fields, and unbind sets them
 * all back to null.
 */
package com.ixtevo.ff.chat.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.NoTouchRecyclerView;

public class ThreadAdapter$ThreadViewHolder_ViewBinding implements Unbinder {
    private ThreadAdapter.ThreadViewHolder target;

    public ThreadAdapter$ThreadViewHolder_ViewBinding(ThreadAdapter.ThreadViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. An id missing from the item layout, or a view of another type,
        // makes the binding throw with the field named in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.recyclerViewGroupIcon = Utils.findRequiredViewAsType(source, R.id.recycler_view_group_icon, "field 'recyclerViewGroupIcon'", NoTouchRecyclerView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
        target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", AppCompatTextView.class);
        target.notifyStatus = Utils.findRequiredViewAsType(source, R.id.notify_status, "field 'notifyStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThreadAdapter.ThreadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeat call fails the null check above.
        this.target = null;

        target.root = null;
        target.avatar = null;
        target.recyclerViewGroupIcon = null;
        target.time = null;
        target.name = null;
        target.content = null;
        target.unread = null;
        target.notifyStatus = null;
    }
}
