/*
 * Finds JoinTeamActivity's team info views and form fields in the source view and sends submit
 * clicks to onJoinTeamClick, on top of the base activity binding. unbind clears the fields,
 * detaches the submit listener and then calls the base unbind. A second unbind call throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class JoinTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinTeamActivity target;

  /**
   * Only the submit button has a listener, so it is the only view kept for detaching in unbind.
   */
  private View submitView;

  public JoinTeamActivity_ViewBinding(final JoinTeamActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Every lookup is required: a missing id or wrong view type throws here. The layout must
    // therefore contain all eight views, including the game server row the activity always hides.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", AppCompatTextView.class);
    target.teamOtherContactLayout = Utils.findRequiredViewAsType(source, R.id.team_other_contact_layout, "field 'teamOtherContactLayout'", RelativeLayout.class);
    target.teamContact = Utils.findRequiredViewAsType(source, R.id.team_other_contact, "field 'teamContact'", AppCompatTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userIdCard = Utils.findRequiredViewAsType(source, R.id.user_id_card, "field 'userIdCard'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.userGoodAt = Utils.findRequiredViewAsType(source, R.id.user_good_at, "field 'userGoodAt'", EditText.class);
    target.layoutUserGameServer = Utils.findRequiredViewAsType(source, R.id.layout_user_game_server, "field 'layoutUserGameServer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.join_team_submit, "method 'onJoinTeamClick'");
    submitView = view;
    // Debounced, so rapid repeat taps are dropped instead of each starting a join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinTeamClick();
      }
    });
  }

  @Override
  public void unbind() {
    JoinTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.teamOtherContactLayout = null;
    target.teamContact = null;
    target.userName = null;
    target.userIdCard = null;
    target.userPhone = null;
    target.userGoodAt = null;
    target.layoutUserGameServer = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // Base bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
