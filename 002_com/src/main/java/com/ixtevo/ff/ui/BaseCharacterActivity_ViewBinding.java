/*
 * Extends the base binding with the tab layout and view pager. The parent finds the toolbar views
 * first, and then both of these are looked up as required views, so a layout lacking either id
 * fails at bind time. unbind clears them and then lets the parent clear its own fields.
 */
package com.ixtevo.ff.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BaseCharacterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseCharacterActivity target;

    public BaseCharacterActivity_ViewBinding(BaseCharacterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BaseCharacterActivity target = this.target;
        // A repeated unbind throws here, before the parent's fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
