/*
 * Binds and clears GameRecordHolder's five annotated views for one list row. Each id is looked up
 * in source and cast to its field type; findRequiredView fails with the quoted field name if a row
 * layout lacks the id. There is no base binder, so unbind only nulls these five fields, which
 * keeps the holder from keeping views after it is released.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class GameRecordHolder$$ViewBinder<T extends GameRecordHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_win, "field 'tvWin'");
    target.tvWin = finder.castView(view, R.id.tv_win, "field 'tvWin'");
    view = finder.findRequiredView(source, R.id.iv_judgement, "field 'ivJudgement'");
    target.ivJudgement = finder.castView(view, R.id.iv_judgement, "field 'ivJudgement'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvType = null;
    target.tvWin = null;
    target.ivJudgement = null;
    target.tvTime = null;
  }
}
