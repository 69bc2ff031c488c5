/*
 * Connects a most-played-heroes section of a view tree to a MostPlayedHeroesHelper. The
 * constructor looks up each required view under source, stores the two layouts and three
 * HeroInfoLayout items in the target's fields, and routes taps on the three heroes and the "all"
 * view to the target's handlers. The tapped views are also kept here so unbind can detach their
 * listeners. unbind clears the target reference first, then the target's fields and the listeners.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.HeroInfoLayout;

public class MostPlayedHeroesHelper_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private MostPlayedHeroesHelper target;

  /**
   * Held only so unbind can remove this view's click listener; the target's hero1 field is cleared
   * separately.
   */
  private View heroOneView;

  private View heroTwoView;

  private View heroThreeView;

  /**
   * The "all" view has no field on the target, so this is the only reference to it kept for
   * unbinding.
   */
  private View heroAllView;

  public MostPlayedHeroesHelper_ViewBinding(final MostPlayedHeroesHelper target, View source) {
    this.target = target;

    View view;
    target.layoutHeroTitle = Utils.findRequiredViewAsType(source, R.id.layout_hero_title, "field 'layoutHeroTitle'", RelativeLayout.class);
    // If the layout lacks this id, findRequiredView throws with this description, so a missing
    // view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.hero1, "field 'hero1' and method 'onHero1Click'");
    target.hero1 = Utils.castView(view, R.id.hero1, "field 'hero1'", HeroInfoLayout.class);
    heroOneView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call onHero1Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHero1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.hero2, "field 'hero2' and method 'onHero2Click'");
    target.hero2 = Utils.castView(view, R.id.hero2, "field 'hero2'", HeroInfoLayout.class);
    heroTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHero2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.hero3, "field 'hero3' and method 'onHero3Click'");
    target.hero3 = Utils.castView(view, R.id.hero3, "field 'hero3'", HeroInfoLayout.class);
    heroThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHero3Click();
      }
    });
    target.layoutUserdHeros = Utils.findRequiredViewAsType(source, R.id.layout_userd_heros, "field 'layoutUserdHeros'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hero_all, "method 'onHeroAllClick'");
    heroAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    MostPlayedHeroesHelper target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeroTitle = null;
    target.hero1 = null;
    target.hero2 = null;
    target.hero3 = null;
    target.layoutUserdHeros = null;

    heroOneView.setOnClickListener(null);
    heroOneView = null;
    heroTwoView.setOnClickListener(null);
    heroTwoView = null;
    heroThreeView.setOnClickListener(null);
    heroThreeView = null;
    heroAllView.setOnClickListener(null);
    heroAllView = null;
  }
}
