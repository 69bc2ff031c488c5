/*
 * Collects one player's sign-up for a match and submits it. launch logs an event and passes match
 * id, game, the round doc and any dynamic fields as extras. onCreate reads them, and
 * loadInitialData prefills the phone, picks the netbar when only one is offered, and lists the
 * extra input rows. Netbar, account and area are picked in other screens whose results return
 * through onActivityResult as request codes 1, 2 and 3. onCreateTeamClick checks each input in
 * turn and then calls submitSignUp, which finishes the screen when the status is 0.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class MatchSignSingleActivity extends BaseActivity2 {
    @BindView(R.id.match_netbar_address)
    TextView matchNetbarAddress;
    @BindView(R.id.tv_match_account)
    TextView matchAccount;
    @BindView(R.id.tv_match_area)
    TextView matchArea;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_id_card)
    EditText userIdCard;
    @BindView(R.id.user_phone)
    EditText userPhone;

    /**
     * Set from the intent in onCreate, defaulting to 0 when the extra is absent.
     */
    private long matchId;
    private long gameId;
    /**
     * Filled by applyNetbar and sent as Fnetbarid; stays 0 until a netbar is picked.
     */
    private long netbarId;
    /**
     * Set from the area picked under request code 3 and sent as city_id.
     */
    private int areaId;
    /**
     * Set from the request code 2 result; its id is sent as bind_id.
     */
    private CompetitionInfoDetailBeans.Character selectedAccount;

    private FieldAdapter fieldAdapter;
    /**
     * Shared by the adapter, validation and submit; row holders write typed text into these same
     * objects.
     */
    private ArrayList<CompetitionInfoDetailBeans.DynamicField> dynamicFields;
    /**
     * Null when the intent carries no doc, which makes the netbar click do nothing.
     */
    private CompetitionRoundBeans.Doc doc;
    final String TAG = "MatchSignSingleActivity";

    private void loadInitialData() {
        String phone = SessionManager.getSession().getMobile();
        if (!TextUtils.isEmpty(phone)) {
            userPhone.setText(phone);
            // Places the cursor after the prefilled number.
            userPhone.setSelection(phone.length());
        }

        doc = (CompetitionRoundBeans.Doc) getIntent().getSerializableExtra("doc");
        // Exactly one netbar is selected automatically, setting netbarId and showing its name;
        // with two or more, the user must pick one.
        if (doc != null && doc.getInfo() != null && doc.getInfo().size() == 1) {
            applyNetbar(doc.getInfo().get(0));
        }

        // The extra exists only when launch got a non-empty list, so without it there is no
        // adapter and dynamicFields stays null.
        if (getIntent().hasExtra("fields")) {
            dynamicFields = (ArrayList<CompetitionInfoDetailBeans.DynamicField>) getIntent().getSerializableExtra("fields");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvInfo.setLayoutManager(layoutManager);
            // Stops the list from scrolling on its own, so it moves with the rest of the page.
            rvInfo.setNestedScrollingEnabled(false);
            fieldAdapter = new FieldAdapter();
            rvInfo.setAdapter(fieldAdapter);
        }
    }

    @EventLog(btnName = "个人报名赛事", btnLocation = "赛事活动")
    public static void launch(Activity activity, long matchId, long game,
                              CompetitionRoundBeans.Doc doc, ArrayList<CompetitionInfoDetailBeans.DynamicField> fields) {
        // Static method, so this and target are null; the two long arguments are boxed with
        // Conversions before being logged.
        JoinPoint joinPoint = Factory.makeJP(launchStaticPart, null, null, new Object[]{activity, Conversions.longObject(matchId), Conversions.longObject(game), doc, fields});
        EventLogModule.getInstance().logEvent(joinPoint);

        Intent intent = new Intent(activity, MatchSignSingleActivity.class);
        intent.putExtra("match_id", matchId);
        intent.putExtra("doc", doc);
        intent.putExtra("game", game);
        // Null or empty lists are left out, so loadInitialData sets up no rows.
        if (fields != null && fields.size() > 0) {
            intent.putExtra("fields", fields);
        }
        activity.startActivity(intent);
    }

    private void applyNetbar(NetbarBean netbar) {
        netbarId = netbar.getFnetbarid();
        // The shown name is what onCreateTeamClick checks to decide whether a netbar was chosen.
        matchNetbarAddress.setText(netbar.getFname());
    }

    // Join point metadata for the event-logging advice on launch
    private static JoinPoint.StaticPart launchStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MatchSignSingleActivity.java", MatchSignSingleActivity.class);
        // Modifier value 9 is public (1) plus static (8) from java.lang.reflect.Modifier.
        launchStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "launch", "com.ixtevo.ff.ui.MatchSignSingleActivity", "android.app.Activity:long:long:com.ixtevo.ff.data.api.model.CompetitionRoundBeans$Doc:java.util.ArrayList", "activity:matchId:game:doc:fieldList", "", "void"), 62);
    }

    protected void submitSignUp(long matchId, String name, String idCard, String phone, long bindId) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("match_id", Long.valueOf(matchId));
        params.put("username", (Object) name);
        params.put("Fnetbarid", Long.valueOf(netbarId));
        params.put("identifier", (Object) idCard);
        params.put("mobile", (Object) phone);
        params.put("bind_id", (Object) bindId);
        params.put("city_id", (Object) Integer.valueOf(areaId));
        // Each dynamic field is sent under its own key with the value its row last saved.
        if (dynamicFields != null && dynamicFields.size() > 0) {
            for (CompetitionInfoDetailBeans.DynamicField field : dynamicFields) {
                params.put(field.getKey(), (Object) field.getValue());
            }
        }

        Consumer successObserver = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                // Status 0 shows the success toast and closes the screen; any other status shows
                // the server error with the fail text.
                if (response.getStatus() == 0) {
                    Toast.makeText(MatchSignSingleActivity.this, getString(R.string.competition_sign_single_success), Toast.LENGTH_LONG).show();
                    MatchSignSingleActivity.this.finish();
                } else {
                    FileUtils.showResponseError(MatchSignSingleActivity.this, response, R.string.competition_sign_single_fail);
                }
            }
        };

        Consumer errorObserver = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Request failures show the fail text with no response object.
                FileUtils.showResponseError(MatchSignSingleActivity.this, null, R.string.competition_sign_single_fail);
            }
        };

        WebHelper.enrollCompetition(params.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(successObserver, errorObserver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused EditText, focus is cleared and the keyboard hidden.
        // Clearing focus also fires a row's focus listener, which saves its text. Example: a user
        // types in a dynamic row, then taps the submit button; the down event outside the row
        // saves the value before onCreateTeamClick validates it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.match_account)
    void onAccountClick() {
        Intent intent = MatchBindListActivity.newIntent(this, matchId, gameId);
        // Request code 2 returns the chosen account to onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Code 1 is the netbar pick; the result carries a NetbarBean under "netbar".
            applyNetbar((NetbarBean) data.getSerializableExtra("netbar"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            selectedAccount = (CompetitionInfoDetailBeans.Character) data.getSerializableExtra("result");
            // Shows account and message together; this text being non-empty is what validation
            // takes as an account being chosen.
            matchAccount.setText(String.format("%s %s", selectedAccount.getGameAccount(), selectedAccount.getShowMsg()));
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            CompetitionInfoDetailBeans.Area area = (CompetitionInfoDetailBeans.Area) data.getSerializableExtra("result");
            areaId = area.getId();
            matchArea.setText(area.getName());
        }
    }

    @OnClick(R.id.match_area)
    void onAreaClick() {
        Intent intent = MatchAreaSelectActivity.createIntent(this, matchId);
        // Request code 3 returns the chosen area.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_single);
        setTitle(R.string.competition_sign_title);
        matchId = getIntent().getLongExtra("match_id", 0);
        gameId = getIntent().getLongExtra("game", 0);

        // loadInitialData fills bound views, so it runs after setContentView.
        loadInitialData();
    }

    @OnClick(R.id.create_team_layout)
    void onCreateTeamClick() {
        // Checks run in order and the first failure shows its tip and stops. Example: with netbar
        // and account chosen but no area, only choose_area_tip appears and nothing is sent.
        if (matchNetbarAddress.getText().length() == 0) {
            Toast.makeText(this, R.string.choose_netbar_tip, Toast.LENGTH_LONG).show();
            return;
        }

        if (matchAccount.getText().length() == 0) {
            Toast.makeText(this, R.string.choose_account_tip, Toast.LENGTH_LONG).show();
            return;
        }

        if (matchArea.getText().length() == 0) {
            Toast.makeText(this, R.string.choose_area_tip, Toast.LENGTH_LONG).show();
            return;
        }

        String name = userName.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, R.string.user_name_hint, Toast.LENGTH_LONG).show();
            return;
        }

        String idCard = userIdCard.getText().toString().trim();
        if (idCard.length() == 0) {
            Toast.makeText(this, R.string.user_id_card_hint, Toast.LENGTH_LONG).show();
            return;
        }

        String phone = userPhone.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(this, R.string.user_phone_hint, Toast.LENGTH_LONG).show();
            return;
        }

        if (dynamicFields != null && dynamicFields.size() > 0) {
            for (CompetitionInfoDetailBeans.DynamicField field : dynamicFields) {
                // A null, empty or whitespace-only value stops the submit, with a tip that names
                // that field's title.
                if (TextUtils.isEmpty(field.getValue()) || field.getValue().trim().length() == 0) {
                    Toast.makeText(this, getString(R.string.input_hint, field.getTitle()), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        // The trimmed phone value that was checked is sent.
        submitSignUp(matchId, name, idCard, phone, selectedAccount.getId());
    }

    @OnClick(R.id.match_netbar)
    void onNetbarClick() {
        if (doc == null) {
            // Without a doc there is no netbar list to choose from.
            return;
        }

        // onActivityResult treats request code 1 as a netbar pick.
        NetBarSelectInTeamActivity.start(this, doc.getInfo(), 1);
    }

    /**
     * Reads the activity's dynamicFields directly; the count is 0 while that list is null.
     */
    class FieldAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dynamicFields == null ? 0 : dynamicFields.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((InputFieldHolder) holder).bindField(dynamicFields.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MatchSignSingleActivity.this).inflate(R.layout.item_team_user_info, parent, false);
            return new InputFieldHolder(view);
        }
    }

    /**
     * A row's text reaches its DynamicField only when the EditText loses focus.
     */
    class InputFieldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.et_value)
        EditText etValue;

        CompetitionInfoDetailBeans.DynamicField dynamicField;

        public InputFieldHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // dynamicField is whichever field was bound last, so a recycled row saves
                        // into its current field and not its earlier one.
                        dynamicField.setValue(etValue.getText().toString());
                    }
                }
            });
        }

        public void bindField(CompetitionInfoDetailBeans.DynamicField dynamicField) {
            this.dynamicField = dynamicField;
            tvTitle.setText(this.dynamicField.getTitle());
            etValue.setHint(getString(R.string.input_hint, this.dynamicField.getTitle()));
            // Showing the stored value restores what the user typed when a row is rebound after
            // scrolling.
            etValue.setText(this.dynamicField.getValue());
        }
    }

}
