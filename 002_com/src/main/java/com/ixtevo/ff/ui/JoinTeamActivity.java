/*
 * Shows a form for applying to a team and submits it. The team id, name and optional contact
 * arrive as extras written by start and are read in onCreate, and the phone field is prefilled
 * from the session. On submit, four required fields are checked in order, stopping at the first
 * empty one with a toast. The values are then sent as a join request while a progress dialog
 * shows. Success closes the screen; a failure status or error hides the dialog and shows a
 * message.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.FileUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class JoinTeamActivity extends BaseActivity2 {

    @BindView(R.id.team_name)
    AppCompatTextView teamName;
    @BindView(R.id.team_other_contact_layout)
    RelativeLayout teamOtherContactLayout;
    @BindView(R.id.team_other_contact)
    AppCompatTextView teamContact;

    @BindView(R.id.layout_user_game_server)
    RelativeLayout layoutUserGameServer;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_id_card)
    EditText userIdCard;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.user_good_at)
    EditText userGoodAt;

    /**
     * Read from the extras in populateTeamInfo. It is 0 when the extra is missing and is sent
     * as-is with the request.
     */
    private long teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        setTitle(R.string.join_team_title);

        populateTeamInfo();
    }

    private void populateTeamInfo() {
        // These keys must match the ones written in start.
        teamId = getIntent().getLongExtra("team_id", 0);
        String teamNameTx = getIntent().getStringExtra("team_name");
        String teamContactTx = getIntent().getStringExtra("team_other_contact");
        teamName.setText(teamNameTx);
        // Without contact text the whole contact row is hidden rather than shown empty.
        if (!TextUtils.isEmpty(teamContactTx)) {
            teamContact.setText(teamContactTx);
        } else {
            teamOtherContactLayout.setVisibility(View.GONE);
        }

        // This screen never uses the game server row from its layout, so it always hides it.
        layoutUserGameServer.setVisibility(View.GONE);

        String phone = SessionManager.getSession().getMobile();
        if (!TextUtils.isEmpty(phone)) {
            userPhone.setText(phone);
            // The cursor goes after the prefilled number so editing continues at its end.
            userPhone.setSelection(phone.length());
        }
    }

    /**
     * The extras written here are read back by populateTeamInfo. A null or empty contact hides the
     * contact row.
     */
    public static void start(Activity activity,
                             long id, String name, String contact) {
        Intent intent = new Intent(activity, JoinTeamActivity.class);
        intent.putExtra("team_id", id);
        intent.putExtra("team_name", name);
        intent.putExtra("team_other_contact", contact);
        activity.startActivity(intent);
    }

    @OnClick(R.id.join_team_submit)
    void onJoinTeamClick() {
        // Checks follow the form order and stop at the first empty field, showing that field's
        // hint as a toast. A field holding only spaces counts as filled.
        String username = userName.getText().toString();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.user_name_hint, Toast.LENGTH_LONG).show();
            return;
        }
        String idCard = userIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, R.string.user_id_card_hint, Toast.LENGTH_LONG).show();
            return;
        }
        String phone = userPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.user_phone_hint, Toast.LENGTH_LONG).show();
            return;
        }
        String goodAt = userGoodAt.getText().toString();
        if (TextUtils.isEmpty(goodAt)) {
            Toast.makeText(this, R.string.user_good_at_hint, Toast.LENGTH_LONG).show();
            return;
        }

        Consumer<CommonResponse> responseObserver = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                // Both callbacks hide the dialog first, so it does not stay up after a response or
                // an error.
                hideProgressDialog();
                // Status 0 means the application was accepted: a success toast shows and the
                // screen finishes. Any other status goes to showResponseError along with the
                // join_team_fail text.
                if (response.getStatus() == 0) {
                    Toast.makeText(JoinTeamActivity.this, R.string.join_team_success, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    FileUtils.showResponseError(JoinTeamActivity.this, response, R.string.join_team_fail);
                }
            }
        };

        Consumer error = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideProgressDialog();
                Toast.makeText(JoinTeamActivity.this, R.string.join_team_fail, Toast.LENGTH_LONG).show();
            }
        };

        // The dialog is shown just before subscribing so it covers the whole request.
        showProgressDialog(R.string.wait_please);
        // Values are passed in the order teamId, username, phone, idCard, goodAt, which differs
        // from the order the fields are checked.
        WebHelper.joinTeam(SearchParams.fightTeamApplyParams(teamId, username, phone, idCard, goodAt))
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(responseObserver, error);
    }
}
