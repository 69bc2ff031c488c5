/*
 * Runs a match sign-up form: it reads a team id and a round list from the launching Intent, keeps
 * only rounds whose process status is 1, and lets the user pick a round, a netbar and a game
 * server before entering player details. The netbar, server and submit handlers each check first
 * that a round is selected; picking a new round clears the chosen netbar. Netbar and server picks
 * come back through onActivityResult under request codes 1 and 2. Once every visible field passes
 * the checks, the values go to the abstract submitTeamSign, which subclasses implement.
 */
package com.ixtevo.ff.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.baseui.NoScrollRecyclerView;

import org.aspectj.lang.NoAspectBoundException;

import java.util.Iterator;
import java.util.List;

/**
 * Implements ChooseRoundAdapter.ChooseRoundListener so the adapter built in initView can report a
 * pick back through onRoundSelected.
 */
public abstract class MatchSignBaseActivity extends BaseActivity2 implements ChooseRoundAdapter.ChooseRoundListener {
    @BindView(R.id.match_round_arrow)
    ImageView matchRoundArrow;
    @BindView(R.id.match_round)
    RelativeLayout matchRound;
    @BindView(R.id.recycler_view_round)
    NoScrollRecyclerView recyclerViewRound;
    @BindView(R.id.match_round_div)
    View matchRoundDiv;
    @BindView(R.id.layout_team_info)
    LinearLayout layoutTeamInfo;
    @BindView(R.id.team_name)
    EditText teamName;
    @BindView(R.id.game_server_text)
    AppCompatTextView gameServerText;
    @BindView(R.id.team_chat_group_name)
    AppCompatTextView teamChatGroupName;
    @BindView(R.id.team_other_contact)
    EditText team_other_contact;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_id_card)
    EditText userIdCard;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.user_good_at)
    EditText userGoodAt;
    @BindView(R.id.create_team_btn)
    Button createTeamBtn;
    @BindView(R.id.layout_round)
    LinearLayout layoutRound;
    @BindView(R.id.match_round_index)
    AppCompatTextView matchRoundIndex;
    @BindView(R.id.match_netbar_address)
    AppCompatTextView matchNetbarAddress;
    @BindView(R.id.layout_user_game_server)
    RelativeLayout layoutUserGameServer;
    @BindView(R.id.user_game_server_text)
    AppCompatTextView userGameServerText;
    /**
     * Read from the "team_id" extra and 0 when that extra is absent; protected so subclasses can
     * use it, as nothing here reads it.
     */
    protected long teamId;
    /**
     * True while the round list is shown; toggled by onMatchRoundClick and forced false after a
     * pick.
     */
    private boolean roundExpanded;
    private ChooseRoundAdapter roundAdapter;
    /**
     * Null until a server comes back under request code 2; both server pickers share it, and
     * submitSign requires it only when the team section or the user server section is visible.
     */
    private GameServerBean gameServer;
    /**
     * 0 means no netbar chosen; set by the single-netbar auto-fill or a code 1 result, and reset
     * to 0 when the round changes.
     */
    private long netbarId;
    /**
     * Taken from the "response" extra and possibly null; loadRounds removes rounds from its list
     * in place, so later reads through it see only the kept rounds.
     */
    private CompetitionRoundBeans.Response response;
    /**
     * This holds the most recently created screen. It is set in onCreate and cleared in onDestroy.
     * The click handlers do not read it; each works on its own instance.
     */
    public static MatchSignBaseActivity instance;

    final String TAG3 = "MatchSignBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // initView and loadRounds both use the view fields, so they run after the layout is set.
        setContentView(R.layout.activity_create_team);
        initView();
        // Needs roundAdapter, so it must follow initView.
        loadRounds();
    }

    private void initView() {
        Logger.debug(TAG3, "initView MatchSignBaseActivity.this = " + this);
        teamId = getIntent().getLongExtra("team_id", 0);
        // May be null; loadRounds and both openers check it and its data before use.
        response = (CompetitionRoundBeans.Response)getIntent().getSerializableExtra("response");
        recyclerViewRound.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves as both the context and the selection listener.
        roundAdapter = new ChooseRoundAdapter(this, this);
        recyclerViewRound.setAdapter(roundAdapter);
    }

    private void loadRounds() {
        // With no data the round list stays empty, but the phone field below is still filled.
        if (response != null && response.getData() != null){
            List<CompetitionRoundBeans.Doc> rounds = response.getData().getDocs();
            // 只保留进行中的轮次
           if (rounds != null && rounds.size() > 0){
               // Removal goes through the iterator so the list can shrink while it is walked
               // without a ConcurrentModificationException.
               Iterator<CompetitionRoundBeans.Doc> it = rounds.iterator();
               while(it.hasNext()){
                   CompetitionRoundBeans.Doc doc = it.next();
                   // Example: statuses 1, 0, 1 leave two rounds, so nothing is auto-selected below
                   // and the user must pick one.
                   if (doc.getProcessStatus() != 1){
                       it.remove();
                   }
               }
               // This is the same list object that was just filtered, so the adapter gets only the
               // kept rounds.
               roundAdapter.setRounds(response.getData().getDocs());
               // 如果只有一个进行中, 页面直接展示
               if (roundAdapter.getItemCount() == 1){
                   // Selecting position 0 makes the click handlers' -1 check pass without the user
                   // opening the list.
                   roundAdapter.setSelectedPosition(0);
                   CompetitionRoundBeans.Doc doc = response.getData().getDocs().get(0);
                   matchRoundIndex.setText(getString(R.string.round, doc.getMatchOrder()));
                   // The netbar is pre-filled only when the round has exactly one; with zero or
                   // several the address stays empty and submitSign blocks until one is picked.
                   if (doc.getInfo() != null && doc.getInfo().size() == 1){
                       NetbarBean netbar = doc.getInfo().get(0);
                       netbarId = netbar.getFnetbarid();
                       matchNetbarAddress.setText(netbar.getFname());
                   }
               }
               roundAdapter.notifyDataSetChanged();
           }
        }
        // 设置选手手机号
        String imid = SessionManager.getSession().getMobile();
        if (!TextUtils.isEmpty(imid)){
            userPhone.setText(imid);
            userPhone.setSelection(imid.length());
        }
    }

    @OnClick(R.id.match_round)
    void onMatchRoundClick(){
        setRoundExpanded(!roundExpanded);
    }

    @Override
    public void onRoundSelected(int position){
        // The label comes from the adapter's selected order rather than from position.
        matchRoundIndex.setText(getString(R.string.round, roundAdapter.getSelectedOrder()));
        setRoundExpanded(false);
        // Clearing the address text as well as the id makes submitSign demand a fresh netbar pick
        // for the new round.
        netbarId = 0;
        matchNetbarAddress.setText("");
    }

    /**
     * Expanded shows the list with an up arrow and hides the divider; collapsed does the reverse.
     */
    private void setRoundExpanded(boolean expand){
        roundExpanded = expand;
        if (roundExpanded){
            layoutRound.setVisibility(View.VISIBLE);
            matchRoundArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_up_arrow));
            matchRoundDiv.setVisibility(View.GONE);
        }else{
            layoutRound.setVisibility(View.GONE);
            matchRoundArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_down_arrow));
            matchRoundDiv.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.match_netbar)
    void onNetbarClick() {
        // -1 means no round is selected; getRoundAdapter returns this activity's own roundAdapter.
        if (SignAspect.getRoundAdapter(this).getSelectedPosition() == -1){
            Toast.makeText(this, R.string.choose_match_round_tip, Toast.LENGTH_LONG).show();
        }else{
            openNetbarSelect();
        }
    }

    private void openNetbarSelect(){
        if (response != null && response.getData() != null){
            // The netbar choices are the selected round's info list, and the pick returns under
            // request code 1.
            CompetitionRoundBeans.Doc round = roundAdapter.getSelectedRound();
            if (round != null) {
                NetBarSelectInTeamActivity.start(this, round.getInfo(), 1);
            }
        }
    }

    @OnClick(R.id.game_server)
    void onGameServerClick(){
        if (SignAspect.getRoundAdapter(this).getSelectedPosition() == -1){
            Toast.makeText(this, R.string.choose_match_round_tip, Toast.LENGTH_LONG).show();
        }else{
            openGameServerSelect();
        }
    }

    private void openGameServerSelect(){
        if (response != null && response.getData() != null){
            // This and the user server opener build the same game descriptor and both use request
            // code 2, so onActivityResult cannot tell them apart and updates both labels.
            Intent intent = GameServerActivity.createIntent(this, new FilterGamesBeans.Datum(response.getData().getGameId(), response.getData().getGameName(), false));
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.layout_user_game_server)
    void onUserGameServerClick(){
        if (SignAspect.getRoundAdapter(this).getSelectedPosition() == -1){
            Toast.makeText(this, R.string.choose_match_round_tip, Toast.LENGTH_LONG).show();
        }else{
            openUserGameServerSelect();
        }
    }

    private void openUserGameServerSelect(){
        if (response != null && response.getData() != null){
            Intent intent = GameServerActivity.createIntent(this, new FilterGamesBeans.Datum(response.getData().getGameId(), response.getData().getGameName(), false));
            startActivityForResult(intent, 2);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the earlier netbar or
        // server in place.
        if (resultCode == RESULT_OK & requestCode == 1){
            NetbarBean netbar = (NetbarBean)data.getSerializableExtra("netbar");
            netbarId = netbar.getFnetbarid();
            matchNetbarAddress.setText(netbar.getFname());
        }else if (resultCode == RESULT_OK & requestCode == 2){
            // One server value feeds both the team label and the user label.
            gameServer = (GameServerBean)data.getSerializableExtra("server");
            gameServerText.setText(gameServer.getTitle());
            userGameServerText.setText(gameServer.getTitle());
        }
    }

    @OnClick(R.id.create_team_layout)
    void onCreateTeamClick(){
        if (SignAspect.getRoundAdapter(this).getSelectedPosition() == -1){
            Toast.makeText(this, R.string.choose_match_round_tip, Toast.LENGTH_LONG).show();
        }else{
            submitSign();
        }
    }

    private void submitSign(){
        // The address text stands in for the netbar check, since it is only ever set together with
        // netbarId.
        if (matchNetbarAddress.getText().length() == 0) {
            Toast.makeText(this, R.string.choose_netbar_tip, Toast.LENGTH_LONG).show();
            return;
        }
        // Team name and server are required only while the team section is visible.
        if (layoutTeamInfo.getVisibility() == View.VISIBLE){
            if (teamName.getText().length() == 0) {
                Toast.makeText(this, R.string.team_name_hint, Toast.LENGTH_LONG).show();
                return;
            }
            if (gameServer == null) {
                Toast.makeText(this, R.string.choose_game_server_tip, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (userName.getText().length() == 0) {
            Toast.makeText(this, R.string.user_name_hint, Toast.LENGTH_LONG).show();
            return;
        }
        if (userIdCard.getText().length() == 0) {
            Toast.makeText(this, R.string.user_id_card_hint, Toast.LENGTH_LONG).show();
            return;
        }
        if (userPhone.getText().length() == 0) {
            Toast.makeText(this, R.string.user_phone_hint, Toast.LENGTH_LONG).show();
            return;
        }
        if (userGoodAt.getText().length() == 0) {
            Toast.makeText(this, R.string.user_good_at_hint, Toast.LENGTH_LONG).show();
            return;
        }
        // The user server section reuses the same gameServer value, so one pick satisfies both
        // checks.
        if (layoutUserGameServer.getVisibility() == View.VISIBLE){
            if (gameServer == null) {
                Toast.makeText(this, R.string.choose_game_server_tip, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The selected round's match order is passed as roundId.
        submitTeamSign(roundAdapter.getSelectedOrder(), netbarId, teamName.getText().toString(),
                gameServer, team_other_contact.getText().toString(),
                userName.getText().toString(), userIdCard.getText().toString(),
                userPhone.getText().toString(), userGoodAt.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only after the base teardown has run.
        super.onDestroy();
        instance = null;
    }

    /**
     * roundId receives the selected round's match order; teamName may be empty when the team
     * section is hidden, and server may be null when both server sections are hidden.
     */
    protected abstract void submitTeamSign(int roundId, long netbarId, String teamName,
                                           GameServerBean server, String teamOtherContact,
                                           String userName, String userIdCard, String userPhone,
                                           String userGoodAt);

    /**
     * Static holder whose getRoundAdapter gives the click handlers this activity's round adapter.
     */
    static public class SignAspect {
        public static SignAspect instance = null;
        private static Throwable initError;
        static {
            try {
                instance = new SignAspect();
            } catch (Throwable t) {
                initError = t;
            }
        }

        /**
         * Returns the singleton, or throws NoAspectBoundException carrying the saved initError as
         * its cause when construction failed.
         */
        public static SignAspect aspectOf() {
            if (instance == null) {
                throw new NoAspectBoundException("com.ixtevo.ff.ui.MatchSignBaseActivity$SignAspect", initError);
            }
            return instance;
        }

        /**
         * Returns the given activity's private roundAdapter field, the same object initView
         * created.
         */
        public static ChooseRoundAdapter getRoundAdapter(MatchSignBaseActivity that){
            return that.roundAdapter;
        }
    }
}
