/*
 * Butter Knife view binding for the search result holder. The constructor finds the content layout
 * and the name text view in the item view and assigns them to the holder's fields, and it fails if
 * either is missing or of the wrong type. unbind clears those fields and may be called only once;
 * a second call throws.
 */
package com.ixtevo.ff.ui.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SearchAddressActivity$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchAddressActivity.SearchViewHolder target;

  public SearchAddressActivity$SearchViewHolder_ViewBinding(SearchAddressActivity.SearchViewHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddressActivity.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.textView = null;
  }
}
