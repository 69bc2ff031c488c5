/*
 * Fills BestRecordFragment's @BindView fields when its onCreateView calls ButterKnife.bind(this,
 * view), so they are set before onViewCreated or any Data event uses them. unbind clears the same
 * fields again.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2CharacterActivity$BestRecordFragment_ViewBinding implements Unbinder {
  private Dota2CharacterActivity.BestRecordFragment target;

  /**
   * Nine required lookups. The share tip ids iv_bind_tip and tv_bind_tip are the same ones the
   * statistics and radar tabs use, and each lookup fails if the view is absent or of another type.
   */
  public Dota2CharacterActivity$BestRecordFragment_ViewBinding(Dota2CharacterActivity.BestRecordFragment target, View source) {
    this.target = target;

    target.rampages = Utils.findRequiredViewAsType(source, R.id.rampages, "field 'rampages'", TextView.class);
    target.tripleKill = Utils.findRequiredViewAsType(source, R.id.triple_kill, "field 'tripleKill'", TextView.class);
    target.firstBlood = Utils.findRequiredViewAsType(source, R.id.first_blood, "field 'firstBlood'", TextView.class);
    target.bestRecordListView = Utils.findRequiredViewAsType(source, R.id.best_record_list_view, "field 'bestRecordListView'", RecyclerView.class);
    target.layoutDota2Honors = Utils.findRequiredViewAsType(source, R.id.layout_dota2_honors, "field 'layoutDota2Honors'", LinearLayout.class);
    target.layoutDota2BestRecord = Utils.findRequiredViewAsType(source, R.id.layout_dota2_best_record, "field 'layoutDota2BestRecord'", LinearLayout.class);
    target.layoutHonorsBestRecord = Utils.findRequiredViewAsType(source, R.id.layout_honors_best_record, "field 'layoutHonorsBestRecord'", LinearLayout.class);
    target.ivShareTip = Utils.findRequiredViewAsType(source, R.id.iv_bind_tip, "field 'ivShareTip'", ImageView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvShareTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2CharacterActivity.BestRecordFragment target = this.target;
    // Throws when the target is already cleared, so unbind may be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields set in the constructor; non-view fields such as adapter,
    // playerInfo and isMine are left as they are.
    target.rampages = null;
    target.tripleKill = null;
    target.firstBlood = null;
    target.bestRecordListView = null;
    target.layoutDota2Honors = null;
    target.layoutDota2BestRecord = null;
    target.layoutHonorsBestRecord = null;
    target.ivShareTip = null;
    target.tvShareTip = null;
  }
}
