/*
 * ButterKnife view binding for BestRecordFragment: it looks up the six honor-count text views, the
 * two section layouts and the best-record RecyclerView in the fragment's view and assigns them to
 * the fragment's fields. unbind drops the held target and nulls every one of those nine fields.
 * The fragment's onCreateView performs this binding, so the fields are filled before onViewCreated
 * runs and the event handler writes to them. Any id missing from the layout, or bound to a view of
 * the wrong type, makes the constructor throw.
 */
package com.ixtevo.ff.ui.lol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LolCharacterActivity$BestRecordFragment_ViewBinding implements Unbinder {
  private LolCharacterActivity.BestRecordFragment target;

  public LolCharacterActivity$BestRecordFragment_ViewBinding(LolCharacterActivity.BestRecordFragment target, View source) {
    this.target = target;

    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", TextView.class);
    target.overGod = Utils.findRequiredViewAsType(source, R.id.over_god, "field 'overGod'", TextView.class);
    target.pentaKill = Utils.findRequiredViewAsType(source, R.id.penta_kill, "field 'pentaKill'", TextView.class);
    target.quadrupleKill = Utils.findRequiredViewAsType(source, R.id.quadruple_kill, "field 'quadrupleKill'", TextView.class);
    target.tripleKill = Utils.findRequiredViewAsType(source, R.id.triple_kill, "field 'tripleKill'", TextView.class);
    target.bestWins = Utils.findRequiredViewAsType(source, R.id.best_wins, "field 'bestWins'", TextView.class);
    target.layoutDota2Honors = Utils.findRequiredViewAsType(source, R.id.layout_dota2_honors, "field 'layoutDota2Honors'", LinearLayout.class);
    target.bestRecordListView = Utils.findRequiredViewAsType(source, R.id.best_record_list_view, "field 'bestRecordListView'", RecyclerView.class);
    target.layoutLolBestRecord = Utils.findRequiredViewAsType(source, R.id.layout_lol_best_record, "field 'layoutLolBestRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LolCharacterActivity.BestRecordFragment target = this.target;
    // The target reference doubles as a cleared flag, so a repeated unbind fails with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvp = null;
    target.overGod = null;
    target.pentaKill = null;
    target.quadrupleKill = null;
    target.tripleKill = null;
    target.bestWins = null;
    target.layoutDota2Honors = null;
    target.bestRecordListView = null;
    target.layoutLolBestRecord = null;
  }
}
