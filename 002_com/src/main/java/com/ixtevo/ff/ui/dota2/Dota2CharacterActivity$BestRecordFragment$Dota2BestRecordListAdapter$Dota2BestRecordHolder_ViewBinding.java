/*
 * Connects the views of one best-record row to the fields of its Dota2BestRecordHolder, and clears
 * them again. The constructor looks up each view in source by id and type and stores it on the
 * holder. unbind nulls those same five fields and may run only once.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2CharacterActivity$BestRecordFragment$Dota2BestRecordListAdapter$Dota2BestRecordHolder_ViewBinding implements Unbinder {
  private Dota2CharacterActivity.BestRecordFragment.Dota2BestRecordListAdapter.Dota2BestRecordHolder target;

  /**
   * Each lookup requires a view of the stated type with that id in source; the quoted field name
   * labels the error raised when it is missing.
   */
  public Dota2CharacterActivity$BestRecordFragment$Dota2BestRecordListAdapter$Dota2BestRecordHolder_ViewBinding(Dota2CharacterActivity.BestRecordFragment.Dota2BestRecordListAdapter.Dota2BestRecordHolder target, View source) {
    this.target = target;

    target.heroIcon = Utils.findRequiredViewAsType(source, R.id.hero_icon, "field 'heroIcon'", ImageView.class);
    target.bestRecordName = Utils.findRequiredViewAsType(source, R.id.best_record_name, "field 'bestRecordName'", TextView.class);
    target.bestRecordValue = Utils.findRequiredViewAsType(source, R.id.best_record_value, "field 'bestRecordValue'", TextView.class);
    target.bestRecordTime = Utils.findRequiredViewAsType(source, R.id.best_record_time, "field 'bestRecordTime'", TextView.class);
    target.bestRecordResult = Utils.findRequiredViewAsType(source, R.id.best_record_result, "field 'bestRecordResult'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2CharacterActivity.BestRecordFragment.Dota2BestRecordListAdapter.Dota2BestRecordHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.heroIcon = null;
    target.bestRecordName = null;
    target.bestRecordValue = null;
    target.bestRecordTime = null;
    target.bestRecordResult = null;
  }
}
