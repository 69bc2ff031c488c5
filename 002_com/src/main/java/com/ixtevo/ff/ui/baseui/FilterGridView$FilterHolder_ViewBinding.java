/*
 * Looks up the holder's title TextView by id in the item view and clears it on unbind; a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FilterGridView$FilterHolder_ViewBinding implements Unbinder {

    private FilterGridView.FilterHolder target;

    public FilterGridView$FilterHolder_ViewBinding(FilterGridView.FilterHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if no TextView with R.id.title exists.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterGridView.FilterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
