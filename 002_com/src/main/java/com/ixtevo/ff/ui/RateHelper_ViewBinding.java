/*
 * Connects a RateHelper to the views under a given root: it looks up a title text, a value text
 * and five star buttons, stores them in the target's fields, and routes each star's clicks to the
 * matching onStar1Click to onStar5Click method. The constructor does all of the binding at once,
 * and unbind reverses it and can run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class RateHelper_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private RateHelper target;

  /**
   * Each starNView field keeps the clicked view so that unbind can still detach its listener after
   * the target's fields are cleared.
   */
  private View star1View;

  private View star2View;

  private View star3View;

  private View star4View;

  private View star5View;

  public RateHelper_ViewBinding(final RateHelper target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if the layout has no tv_rate_title the field becomes null, so RateHelper
    // must cope with a missing title; tvRateValue at the end works the same way.
    target.tvRateTitle = Utils.findOptionalViewAsType(source, R.id.tv_rate_title, "field 'tvRateTitle'", TextView.class);
    // Required lookup: a missing ib_star1 fails here with a message naming the field and method,
    // and castView also fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_star1, "field 'ibStar1' and method 'onStar1Click'");
    target.ibStar1 = Utils.castView(view, R.id.ib_star1, "field 'ibStar1'", ImageButton.class);
    star1View = view;
    // The debouncing listener drops clicks that arrive before the re-enable it posts to the main
    // thread has run, across all such listeners, and otherwise passes the clicked view on to
    // RateHelper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_star2, "field 'ibStar2' and method 'onStar2Click'");
    target.ibStar2 = Utils.castView(view, R.id.ib_star2, "field 'ibStar2'", ImageButton.class);
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_star3, "field 'ibStar3' and method 'onStar3Click'");
    target.ibStar3 = Utils.castView(view, R.id.ib_star3, "field 'ibStar3'", ImageButton.class);
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_star4, "field 'ibStar4' and method 'onStar4Click'");
    target.ibStar4 = Utils.castView(view, R.id.ib_star4, "field 'ibStar4'", ImageButton.class);
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar4Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_star5, "field 'ibStar5' and method 'onStar5Click'");
    target.ibStar5 = Utils.castView(view, R.id.ib_star5, "field 'ibStar5'", ImageButton.class);
    star5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar5Click(p0);
      }
    });
    target.tvRateValue = Utils.findOptionalViewAsType(source, R.id.tv_rate_value, "field 'tvRateValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RateHelper target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateTitle = null;
    target.ibStar1 = null;
    target.ibStar2 = null;
    target.ibStar3 = null;
    target.ibStar4 = null;
    target.ibStar5 = null;
    target.tvRateValue = null;

    // Listeners are removed so that a later tap cannot call into a RateHelper whose view fields
    // are now null.
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
  }
}
