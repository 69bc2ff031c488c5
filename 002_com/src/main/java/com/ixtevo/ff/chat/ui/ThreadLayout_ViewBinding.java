/*
 * ButterKnife binding for ThreadLayout. It fills threadListView and tvTip from the inflated view
 * by id and fails if either is missing. unbind clears both fields and can run only once before it
 * throws IllegalStateException.
 */
package com.ixtevo.ff.chat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ThreadLayout_ViewBinding implements Unbinder {
    private ThreadLayout target;

    public ThreadLayout_ViewBinding(ThreadLayout target, View source) {
        this.target = target;

        target.threadListView = Utils.findRequiredViewAsType(source, R.id.thread_list_view, "field 'threadListView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ThreadLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.threadListView = null;
        target.tvTip = null;
    }
}
