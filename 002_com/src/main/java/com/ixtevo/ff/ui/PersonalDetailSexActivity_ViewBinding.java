/*
 * ButterKnife-style binding for the sex screen: it assigns the three title views to the activity
 * and connects the default, male and female rows to their click methods; unbind clears the fields
 * and listeners before unbinding the base class.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PersonalDetailSexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalDetailSexActivity target;

  /**
   * The three row views have no field on the activity and are held here only so unbind can remove
   * their listeners.
   */
  private View viewLayoutDefault;

  private View viewLayoutMale;

  private View viewLayoutFemale;

  public PersonalDetailSexActivity_ViewBinding(PersonalDetailSexActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail with the given description if an id is absent from the
    // layout.
    target.tvUnset = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvUnset'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male_title, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female_title, "field 'tvFemale'", TextView.class);
    // The same local variable is reused for each row before its listener is attached.
    view = Utils.findRequiredView(source, R.id.layout_default, "method 'onDefaultClick'");
    viewLayoutDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefaultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_male, "method 'onMaleClick'");
    viewLayoutMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_female, "method 'onFemaleClick'");
    viewLayoutFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailSexActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnset = null;
    target.tvMale = null;
    target.tvFemale = null;

    // Each listener is removed before its reference is dropped.
    viewLayoutDefault.setOnClickListener(null);
    viewLayoutDefault = null;
    viewLayoutMale.setOnClickListener(null);
    viewLayoutMale = null;
    viewLayoutFemale.setOnClickListener(null);
    viewLayoutFemale = null;

    super.unbind();
  }
}
