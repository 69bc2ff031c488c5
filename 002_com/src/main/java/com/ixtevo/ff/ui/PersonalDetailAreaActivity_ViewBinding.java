/*
 * Binds the city chooser view into the area screen on top of the base activity binding. unbind
 * clears it and then lets the base class clear its own fields; calling unbind twice throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.CityChoose;

public class PersonalDetailAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalDetailAreaActivity target;

  public PersonalDetailAreaActivity_ViewBinding(PersonalDetailAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cityChoose = Utils.findRequiredViewAsType(source, R.id.city_choose, "field 'cityChoose'", CityChoose.class);
  }

  @Override
  public void unbind() {
    PersonalDetailAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityChoose = null;

    super.unbind();
  }
}
