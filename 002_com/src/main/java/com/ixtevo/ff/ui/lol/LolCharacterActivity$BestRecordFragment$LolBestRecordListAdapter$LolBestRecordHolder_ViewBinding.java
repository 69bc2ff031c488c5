/*
 * ButterKnife view binding for one best-record row holder: the constructor looks up the row's
 * champion icon, record name and record value in the inflated row view and stores them on the
 * holder, and unbind later sets those fields back to null. Each lookup throws when the layout
 * lacks that id or the view has another type.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LolCharacterActivity$BestRecordFragment$LolBestRecordListAdapter$LolBestRecordHolder_ViewBinding implements Unbinder {
  private LolCharacterActivity.BestRecordFragment.LolBestRecordListAdapter.LolBestRecordHolder target;

  public LolCharacterActivity$BestRecordFragment$LolBestRecordListAdapter$LolBestRecordHolder_ViewBinding(LolCharacterActivity.BestRecordFragment.LolBestRecordListAdapter.LolBestRecordHolder target, View source) {
    this.target = target;

    target.heroIcon = Utils.findRequiredViewAsType(source, R.id.hero_icon, "field 'heroIcon'", ImageView.class);
    target.bestRecordName = Utils.findRequiredViewAsType(source, R.id.best_record_name, "field 'bestRecordName'", TextView.class);
    target.bestRecordValue = Utils.findRequiredViewAsType(source, R.id.best_record_value, "field 'bestRecordValue'", TextView.class);
  }

  @Override
  public void unbind() {
    LolCharacterActivity.BestRecordFragment.LolBestRecordListAdapter.LolBestRecordHolder target = this.target;
    // Each binding may be cleared once; a second unbind call throws here because the target was
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heroIcon = null;
    target.bestRecordName = null;
    target.bestRecordValue = null;
  }
}
