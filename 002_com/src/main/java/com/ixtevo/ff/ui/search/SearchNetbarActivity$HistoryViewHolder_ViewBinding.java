/*
 * Binds a history row's content layout and name label into the holder's fields when constructed,
 * and clears them on unbind. unbind nulls its target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.ixtevo.ff.ui.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SearchNetbarActivity$HistoryViewHolder_ViewBinding implements Unbinder {
    private SearchNetbarActivity.HistoryViewHolder target;

    public SearchNetbarActivity$HistoryViewHolder_ViewBinding(SearchNetbarActivity.HistoryViewHolder target,
                                                              View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another type; the
        // quoted string names the field in that error.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayout'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchNetbarActivity.HistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.textView = null;
    }
}
