/*
 * Runs the parent binding first, then binds the search input, the history panel and the history
 * list to the activity's fields, and sends taps on the cancel view to onCancelClick. unbind undoes
 * this: it nulls the fields and detaches the click listener before the parent unbinds its own
 * views. A second unbind call throws IllegalStateException.
 */
package com.ixtevo.ff.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.SwipePageActivity_ViewBinding;

public class SearchNetbarActivity_ViewBinding extends SwipePageActivity_ViewBinding {
    private SearchNetbarActivity target;

    /**
     * Kept so unbind can detach the cancel listener, which holds the activity through its captured
     * target.
     */
    private View viewCancel;

    public SearchNetbarActivity_ViewBinding(final SearchNetbarActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        viewCancel = view;
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap on cancel calls onCancelClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchNetbarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.layoutHistory = null;
        target.recyclerViewHistory = null;

        // Detaching the listener drops the view's reference to the activity held by the anonymous
        // listener.
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        // The parent unbinds last, after this class has cleared its own fields and listener.
        super.unbind();
    }
}
