/*
 * Lets the user pick a game and server, type a character name and bind it, with the flow split by
 * game id once the form is checked. The game picker's answer comes back through onActivityResult
 * and is kept in game and server. onBindClick goes on only when both are set and the trimmed name
 * is not empty. Any game other than Dota 2 binds at once through WebHelper.bundleAccount, while
 * Dota 2 hands the name to Dota2CharacterSearchActivity. The screen then ends on that search's
 * RESULT_OK or on a BindDota2Result event, and each success path goes through onBound.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.BundleResultBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.JsCallbackBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.dota2.Dota2CharacterSearchActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds a game character to the account: the game and server come from GameListActivity, then a
 * LoL character is bound by its name on that server, while a Dota 2 name or id opens the player
 * search, whose character page binds. A bound character is added to the session and the screen
 * closes with RESULT_OK.
 */
public class BindGameCharacterActivity extends BaseActivity2 {

    /**
     * Request codes tell onActivityResult which screen is answering.
     */
    private static final int REQUEST_GAME = 1;
    private static final int REQUEST_DOTA2 = 2;

    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Both are set together from the game picker's result and stay null until then; bindLol reads
     * the server's area id, so it only runs after the check in onBindClick.
     */
    private FilterGamesBeans.Datum game;
    private GameServerBean server;

    /**
     * guided is true when the login flow opens this screen for a user without a character.
     */
    public static Intent createIntent(Context context, boolean guided) {
        Intent intent = new Intent(context, BindGameCharacterActivity.class);
        intent.putExtra("guided", guided);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_game_character);
        setTitle(R.string.bind_game_character);
    }

    @OnClick(R.id.tv_game)
    void onGameClick() {
        startActivityForResult(new Intent(this, GameListActivity.class), REQUEST_GAME);
    }

    @OnClick(R.id.btn_bind)
    void onBindClick() {
        // Trimming makes a name of only spaces count as empty; the checks run in order, so with no
        // game chosen and an empty name only the choose-game toast shows.
        String name = etName.getText().toString().trim();
        if (game == null || server == null) {
            Toast.makeText(this, R.string.bind_game_character_choose_game, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.bind_game_character_name_hint, Toast.LENGTH_SHORT).show();
        } else if (game.getGameId() == PlayerInfo.GAME_DOTA2) {
            startActivityForResult(Dota2CharacterSearchActivity.createIntent(this, name), REQUEST_DOTA2);
        } else {
            bindLol(name);
        }
    }

    private void bindLol(String name) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // The character is identified by its name plus the chosen server's area id.
        builder.put("name", (Object) name).put("areaid", server.getAreaId());
        showProgress(R.string.wait_please);
        // bindUntilEvent(DESTROY) drops the reply if the screen is gone first, so no toast or
        // finish runs on a destroyed activity; the reply is observed on the main thread because it
        // touches views.
        WebHelper.bundleAccount(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BundleResultBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BundleResultBeans.Response>() {
                    @Override
                    public void accept(BundleResultBeans.Response response) {
                        dismissProgress();
                        // Success needs both status 0 and a data object; status 0 with null data
                        // still counts as a failure, and the toast text comes from
                        // ResponseBeans.error with the failed string passed as the default.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            SessionManager.addPlayer(response.getData());
                            Toast.makeText(BindGameCharacterActivity.this, R.string.bind_game_character_success, Toast.LENGTH_SHORT).show();
                            onBound();
                        } else {
                            Toast.makeText(BindGameCharacterActivity.this, ResponseBeans.error(response,
                                    getString(R.string.bind_game_character_failed)), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parse error only dismisses the dialog and toasts; the form
                        // stays filled so the user can try again.
                        dismissProgress();
                        Toast.makeText(BindGameCharacterActivity.this, R.string.bind_game_character_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onBound() {
        // RESULT_OK tells the opener a character is now bound; on the direct path the session
        // already holds it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or search leaves the earlier game, server and name untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only data is checked; both extras are then read without null checks, so the picker has
        // to return both, and the row shows e.g. game "A" on server "B" as "A B".
        if (requestCode == REQUEST_GAME && data != null) {
            game = (FilterGamesBeans.Datum) data.getSerializableExtra(GameServerActivity.KEY_GAME);
            server = (GameServerBean) data.getSerializableExtra(GameServerActivity.KEY_SERVER);
            tvGame.setText(game.getTitle() + " " + server.getTitle());
        } else if (requestCode == REQUEST_DOTA2) {
            onBound();
        }
    }

    /**
     * The Steam authentication page reports a Dota 2 binding through the web bridge; 0 is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsCallbackBeans.BindDota2Result result) {
        // Any other result value is ignored and the screen stays open.
        if (result.getResult() == 0) {
            onBound();
        }
    }
}
