/*
 * Assigns seven views of CompetitionInfoDetailActivity from source by id, after its base binding,
 * and clears them in unbind before releasing the base binding. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.ixtevo.ff.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CompetitionInfoDetailActivity_ViewBinding
  extends BaseActivity_ViewBinding
{
  private CompetitionInfoDetailActivity target;
  
  public CompetitionInfoDetailActivity_ViewBinding(CompetitionInfoDetailActivity target, View source)
  {
    super(target, source);
    this.target = target;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.competitionStatus = Utils.findRequiredViewAsType(source, R.id.competition_status, "field 'competitionStatus'", TextView.class);
    // The view's id is R.id.title while the field is competitionTitle, so renaming either one
    // means changing this line.
    target.competitionTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'competitionTitle'", TextView.class);
    target.competitionTime = Utils.findRequiredViewAsType(source, R.id.competition_time, "field 'competitionTime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }
  
  @Override
  public void unbind()
  {
    CompetitionInfoDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind fail on the null check instead of
    // running twice.
    this.target = null;
    target.root = null;
    target.image = null;
    target.competitionStatus = null;
    target.competitionTitle = null;
    target.competitionTime = null;
    target.tabLayout = null;
    target.viewPager = null;
    super.unbind();
  }
}
