/*
 * ButterKnife-style binding for the avatar screen: it assigns the "again" label and the clip
 * layout to the activity and connects both buttons to its click methods, and unbind releases them
 * in reverse.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.avatarcut.ClipImageLayout;

public class PersonalDetailAvatarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalDetailAvatarActivity target;

  /**
   * Both button views are kept here so unbind can remove their listeners; tv_use has no field on
   * the activity.
   */
  private View viewTvAgain;

  private View viewTvUse;

  public PersonalDetailAvatarActivity_ViewBinding(PersonalDetailAvatarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text names the field and method, and it appears in the exception if the view
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onAgainClick'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgainClick();
      }
    });
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onUseClick'");
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailAvatarActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgain = null;
    target.clipImageLayout = null;

    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;

    // The base class is unbound last, after this screen's own bindings are cleared.
    super.unbind();
  }
}
