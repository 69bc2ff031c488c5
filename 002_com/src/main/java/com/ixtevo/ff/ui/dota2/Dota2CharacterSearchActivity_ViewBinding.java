/*
 * After super binds the base activity fields, this class binds the input, list, tip and OK view,
 * and sends debounced OK clicks to onOkClick together with the clicked view. unbind clears those
 * fields, detaches the click listener, then calls super.unbind last.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class Dota2CharacterSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Dota2CharacterSearchActivity target;

  private View viewTvOk;

  public Dota2CharacterSearchActivity_ViewBinding(final Dota2CharacterSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The same view is stored both as target.viewOk and in viewTvOk; the local copy outlives the
    // field clearing in unbind, so the listener can still be removed there.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'viewOk' and method 'onOkClick'");
    target.viewOk = view;
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as onOkClick's argument; onOkClick itself reads only the
        // input text.
        target.onOkClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dota2CharacterSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.rvList = null;
    target.tvTip = null;
    target.viewOk = null;

    // Removing the listener drops its reference to the activity, which it captured as the final
    // target.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;

    super.unbind();
  }
}
