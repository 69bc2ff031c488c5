/*
 * Creates a team from the sign-up form inherited from MatchSignBaseActivity, sends it to the
 * server and then closes the screen. initView adapts the inherited form: it hides the game-server
 * row, relabels the submit button, previews a chat-group name from the typed team name and moves
 * focus from the other-contact field to the user-name field. submitTeamSign turns the form values
 * and the inherited teamId into request parameters and shows a loading dialog. It then hands the
 * request two listeners, one for the response and one for a failure. A status of 0 leads to
 * loadRounds, which always ends by finishing the activity.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.FileUtils;

import java.util.Map;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MatchSignTeamActivity extends MatchSignBaseActivity implements ChooseRoundAdapter.ChooseRoundListener {

    private void initView() {
        layoutUserGameServer.setVisibility(View.GONE);
        createTeamBtn.setText(getString(R.string.create_team));

        teamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name gives an empty preview rather than the template filled with "", so
                // clearing the team name also clears the group name.
                String text = "";
                if (!TextUtils.isEmpty(s.toString())) {
                    text = getString(R.string.team_chat_group_name, s.toString());
                }
                teamChatGroupName.setText(text);
            }
        });

        team_other_contact.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Next action is consumed; returning false for any other action leaves it
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    userName.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * The keys "team_id" and "response" must match whatever reads these extras on the receiving
     * side.
     */
    public static void start(Activity activity, long teamId, CompetitionRoundBeans.Response response) {
        Intent intent = new Intent(activity, MatchSignTeamActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra("response", response);
        activity.startActivity(intent);
    }

    /**
     * Counts successful team creations in PublicStorage across launches. The first three successes
     * show a dialog with the chat-group tip, and the activity finishes only when the user confirms
     * it; from the fourth on, a toast is shown and the activity finishes at once. For example, a
     * stored 2 becomes 3 and shows the dialog, while a stored 3 becomes 4 and shows the toast.
     */
    private void loadRounds() {
        // The counter is saved before the branch, so every success is counted whichever path
        // follows.
        int count = PublicStorage.getIntegerOrDefault("create_team_count", 0) + 1;
        PublicStorage.putInteger("create_team_count", count);
        if (count <= 3) {
            ConfirmDialog.showDialog(this,
                    getString(R.string.create_team_chat_group_tip),
                    getString(R.string.i_know), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MatchSignTeamActivity.this.finish();
                        }
                    });
        } else {
            Toast.makeText(this, getString(R.string.create_team_success), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    //创建战队
    @Override
    protected void submitTeamSign(int sex, long birthday, String areaCode, GameServerBean gameServerBean, String qq, String phone, String name, String game_name, String email) {
        // gameServerBean is dereferenced three times here, so it must not be null.
        Map<String, String> params = SearchParams.enrollParams(teamId, sex, birthday, areaCode, qq, gameServerBean.getAreaId(), gameServerBean.getServerId(), gameServerBean.getGroupId(), phone, game_name, name, email);

        Consumer<CommonResponse> listener = new Consumer<CommonResponse>() {

            @Override
            public void accept(CommonResponse commonResponse) throws Exception {
                hideLoadingDialog();
                // Only status 0 counts as success; any other status is shown through
                // showResponseError with create_team_fail as the message resource.
                if (commonResponse.getStatus() == 0) {
                    loadRounds();
                } else {
                    FileUtils.showResponseError(MatchSignTeamActivity.this, commonResponse, R.string.create_team_fail);
                }
            }
        };

        Consumer errorListener = new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                // The failure path has no response to report, so it passes null and relies on the
                // string resource alone.
                hideLoadingDialog();
                FileUtils.showResponseError(MatchSignTeamActivity.this, null, R.string.create_team_fail);
            }
        };

        // The loading dialog is shown before the request is built, so it is already visible if the
        // failure path hides it.
        showLoading(R.string.wait_please);

        WebHelper.createTeam(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener, errorListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.create_team_title);
        initView();
    }
}
