/*
 * ButterKnife-style binding for the nickname screen: it assigns the text field and routes commit
 * clicks to onCommitClick, and unbind clears both.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PersonalDetailNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalDetailNameActivity target;

  /**
   * Kept only so unbind can remove the commit listener; the activity has no field for this button.
   */
  private View viewBtnCommit;

  public PersonalDetailNameActivity_ViewBinding(PersonalDetailNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailNameActivity target = this.target;
    // Unbinding twice throws, since the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    super.unbind();
  }
}
