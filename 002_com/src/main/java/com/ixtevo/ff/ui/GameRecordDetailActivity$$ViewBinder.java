/*
 * Connects GameRecordDetailActivity's annotated fields to views in the inflated layout and clears
 * them again. bind first lets the base binder fill the inherited fields, then looks up each id in
 * source and casts it to the field's declared type. unbind mirrors this in the same order after
 * the base unbind, so both must list the same fields.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder;

public class GameRecordDetailActivity$$ViewBinder<T extends GameRecordDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * layout, so every id listed here must exist in activity_game_record_detail. castView casts to
   * the type the target field declares, such as ScrollView for content or RecordSideLayout for the
   * two sides, and the field name text is only used in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_summon, "field 'ivSummon'");
    target.ivSummon = finder.castView(view, R.id.iv_summon, "field 'ivSummon'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarsk'");
    target.tvRemarsk = finder.castView(view, R.id.tv_remarks, "field 'tvRemarsk'");
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tvBegin'");
    target.tvBegin = finder.castView(view, R.id.tv_begin, "field 'tvBegin'");
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tvLong'");
    target.tvLong = finder.castView(view, R.id.tv_long, "field 'tvLong'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_judgement, "field 'tvJudgement'");
    target.tvJudgement = finder.castView(view, R.id.tv_judgement, "field 'tvJudgement'");
    view = finder.findRequiredView(source, R.id.side_upper, "field 'sideUpper'");
    target.sideUpper = finder.castView(view, R.id.side_upper, "field 'sideUpper'");
    view = finder.findRequiredView(source, R.id.side_down, "field 'sideDown'");
    target.sideDown = finder.castView(view, R.id.side_down, "field 'sideDown'");
    view = finder.findRequiredView(source, R.id.tv_kill, "field 'tvKill'");
    target.tvKill = finder.castView(view, R.id.tv_kill, "field 'tvKill'");
    view = finder.findRequiredView(source, R.id.tv_death, "field 'tvDeath'");
    target.tvDeath = finder.castView(view, R.id.tv_death, "field 'tvDeath'");
    view = finder.findRequiredView(source, R.id.tv_assists, "field 'tvAssists'");
    target.tvAssists = finder.castView(view, R.id.tv_assists, "field 'tvAssists'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.tv_dragon, "field 'tvDragon'");
    target.tvDragon = finder.castView(view, R.id.tv_dragon, "field 'tvDragon'");
    view = finder.findRequiredView(source, R.id.tv_baron, "field 'tvBaron'");
    target.tvBaron = finder.castView(view, R.id.tv_baron, "field 'tvBaron'");
    view = finder.findRequiredView(source, R.id.tv_turrets, "field 'tvTurrets'");
    target.tvTurrets = finder.castView(view, R.id.tv_turrets, "field 'tvTurrets'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  /**
   * Nulls every bound reference after the base unbind so the activity holds no views once unbound;
   * any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.content = null;
    target.ivSummon = null;
    target.tvRemarsk = null;
    target.tvBegin = null;
    target.tvLong = null;
    target.tvType = null;
    target.tvJudgement = null;
    target.sideUpper = null;
    target.sideDown = null;
    target.tvKill = null;
    target.tvDeath = null;
    target.tvAssists = null;
    target.tvGold = null;
    target.tvDragon = null;
    target.tvBaron = null;
    target.tvTurrets = null;
    target.tvTip = null;
  }
}
