/*
 * Connects the sign-up activity's view fields and click handlers to the inflated layout, and
 * undoes that on unbind. The constructor lets the base binding run first, then looks up each
 * required view by id, casts it to the field's type and stores it on the target; five clickable
 * views get a debouncing listener that forwards to the matching handler. References to those five
 * views are kept here so unbind can detach their listeners after nulling every field.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.NoScrollRecyclerView;

public class MatchSignBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a second unbind.
     */
    private MatchSignBaseActivity target;

    /**
     * These five are kept only so unbind can remove their listeners; the netbar, game server and
     * create-team views have no field on the target.
     */
    private View matchRoundView;
    private View userGameServerView;
    private View netbarView;
    private View gameServerView;
    private View createTeamView;

    public MatchSignBaseActivity_ViewBinding(final MatchSignBaseActivity target, View source) {
        // The base binding handles the parent class's views before this class binds its own.
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the given field description when the view is
        // missing or has the wrong type.
        target.matchRoundArrow = Utils.findRequiredViewAsType(source, R.id.match_round_arrow, "field 'matchRoundArrow'", ImageView.class);
        View view;
        // match_round is both a field and a click target, so it is found once, cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.match_round, "field 'matchRound' and method 'onMatchRoundClick'");
        target.matchRound = Utils.castView(view, R.id.match_round, "field 'matchRound'", RelativeLayout.class);
        matchRoundView = view;
        // The debouncing listener stops rapid repeated taps from calling the handler more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatchRoundClick();
            }
        });
        target.recyclerViewRound = Utils.findRequiredViewAsType(source, R.id.recycler_view_round, "field 'recyclerViewRound'", NoScrollRecyclerView.class);
        // The divider is stored as a plain View, so no cast is needed.
        target.matchRoundDiv = Utils.findRequiredView(source, R.id.match_round_div, "field 'matchRoundDiv'");
        target.layoutTeamInfo = Utils.findRequiredViewAsType(source, R.id.layout_team_info, "field 'layoutTeamInfo'", LinearLayout.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", EditText.class);
        target.gameServerText = Utils.findRequiredViewAsType(source, R.id.game_server_text, "field 'gameServerText'", AppCompatTextView.class);
        target.teamChatGroupName = Utils.findRequiredViewAsType(source, R.id.team_chat_group_name, "field 'teamChatGroupName'", AppCompatTextView.class);
        target.team_other_contact = Utils.findRequiredViewAsType(source, R.id.team_other_contact, "field 'team_other_contact'", EditText.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.userIdCard = Utils.findRequiredViewAsType(source, R.id.user_id_card, "field 'userIdCard'", EditText.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
        target.userGoodAt = Utils.findRequiredViewAsType(source, R.id.user_good_at, "field 'userGoodAt'", EditText.class);
        target.createTeamBtn = Utils.findRequiredViewAsType(source, R.id.create_team_btn, "field 'createTeamBtn'", Button.class);
        target.layoutRound = Utils.findRequiredViewAsType(source, R.id.layout_round, "field 'layoutRound'", LinearLayout.class);
        target.matchRoundIndex = Utils.findRequiredViewAsType(source, R.id.match_round_index, "field 'matchRoundIndex'", AppCompatTextView.class);
        target.matchNetbarAddress = Utils.findRequiredViewAsType(source, R.id.match_netbar_address, "field 'matchNetbarAddress'", AppCompatTextView.class);
        // Same pattern as match_round: a field and a click target for the user server picker.
        view = Utils.findRequiredView(source, R.id.layout_user_game_server, "field 'layoutUserGameServer' and method 'onUserGameServerClick'");
        target.layoutUserGameServer = Utils.castView(view, R.id.layout_user_game_server, "field 'layoutUserGameServer'", RelativeLayout.class);
        userGameServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserGameServerClick();
            }
        });
        target.userGameServerText = Utils.findRequiredViewAsType(source, R.id.user_game_server_text, "field 'userGameServerText'", AppCompatTextView.class);
        // match_netbar is only a click target and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.match_netbar, "method 'onNetbarClick'");
        netbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetbarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.game_server, "method 'onGameServerClick'");
        gameServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGameServerClick();
            }
        });
        // The submit handler is attached to create_team_layout, not to the create_team_btn field.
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
        MatchSignBaseActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so a later call sees the binding
        // as cleared.
        this.target = null;

        target.matchRoundArrow = null;
        target.matchRound = null;
        target.recyclerViewRound = null;
        target.matchRoundDiv = null;
        target.layoutTeamInfo = null;
        target.teamName = null;
        target.gameServerText = null;
        target.teamChatGroupName = null;
        target.team_other_contact = null;
        target.userName = null;
        target.userIdCard = null;
        target.userPhone = null;
        target.userGoodAt = null;
        target.createTeamBtn = null;
        target.layoutRound = null;
        target.matchRoundIndex = null;
        target.matchNetbarAddress = null;
        target.layoutUserGameServer = null;
        target.userGameServerText = null;

        // Removing the listeners drops their references to the activity through the anonymous
        // classes.
        matchRoundView.setOnClickListener(null);
        matchRoundView = null;
        userGameServerView.setOnClickListener(null);
        userGameServerView = null;
        netbarView.setOnClickListener(null);
        netbarView = null;
        gameServerView.setOnClickListener(null);
        gameServerView = null;
        createTeamView.setOnClickListener(null);
        createTeamView = null;

        // The base class unbinds last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
