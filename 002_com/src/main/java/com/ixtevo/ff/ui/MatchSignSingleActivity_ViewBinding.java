/*
 * Binds MatchSignSingleActivity's seven views and four click targets on top of the base activity
 * binding. Each required view is looked up in the source and fails if it is missing or of another
 * type. Each click view gets a debouncing listener that forwards to the named handler. unbind
 * clears the target first, so a repeat call throws, then nulls the fields and listeners, and lets
 * the base class release its own bindings last.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchSignSingleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatchSignSingleActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View netbarView;

  private View accountView;

  private View areaView;

  private View createTeamView;

  public MatchSignSingleActivity_ViewBinding(final MatchSignSingleActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.matchNetbarAddress = Utils.findRequiredViewAsType(source, R.id.match_netbar_address, "field 'matchNetbarAddress'", TextView.class);
    target.matchAccount = Utils.findRequiredViewAsType(source, R.id.tv_match_account, "field 'matchAccount'", TextView.class);
    target.matchArea = Utils.findRequiredViewAsType(source, R.id.tv_match_area, "field 'matchArea'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userIdCard = Utils.findRequiredViewAsType(source, R.id.user_id_card, "field 'userIdCard'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    // match_netbar is the clickable row; match_netbar_address, bound above, is the text that shows
    // the chosen netbar.
    view = Utils.findRequiredView(source, R.id.match_netbar, "method 'onNetbarClick'");
    netbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetbarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_account, "method 'onAccountClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_area, "method 'onAreaClick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    // This click runs validation and, if every check passes, the sign-up request.
    view = Utils.findRequiredView(source, R.id.create_team_layout, "method 'onCreateTeamClick'");
    createTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTeamClick();
      }
    });
  }

  @Override
  public void unbind() {
    MatchSignSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchNetbarAddress = null;
    target.matchAccount = null;
    target.matchArea = null;
    target.rvInfo = null;
    target.userName = null;
    target.userIdCard = null;
    target.userPhone = null;

    netbarView.setOnClickListener(null);
    netbarView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    createTeamView.setOnClickListener(null);
    createTeamView = null;

    // The base bindings are released only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
