/*
 * Collects a new fight's fields in member fields and sends them in one createDateFight request.
 * The pickers write straight into the activity: the game picker's result sets game and server, the
 * netbar search sets netbar, and the two popups set startTime and memberCount. fightType switches
 * the netbar row and decides whether a netbar is required and sent. checkForm gates onSubmitClick,
 * and a successful reply is posted on the EventBus before the screen finishes.
 */
package com.ixtevo.ff.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.ui.baseui.DimPopupWindow;
import com.ixtevo.ff.ui.search.SearchNetbarActivity;
import com.ixtevo.ff.util.FileUtils;
import com.lany.picker.numberpicker.NumberPicker;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 发起约战: subject, game and server, start time, offline (at a netbar) or online, member count,
 * introduction and contact. A created fight is posted on the EventBus, so the fight lists reload.
 */
public class NewFightActivity extends BaseActivity2 {
    /**
     * Request codes for the two pickers handled in onActivityResult.
     */
    private static final int REQUEST_GAME = 1;
    private static final int REQUEST_NETBAR = 2;
    /**
     * Range of the member picker; 0 in memberCount means nothing picked yet, since 0 lies below
     * this range.
     */
    private static final int MIN_MEMBERS = 2;
    private static final int MAX_MEMBERS = 20;

    EditText etSubject;
    TextView tvGame;
    TextView tvDatetime;
    TextView tvTypeOffline;
    ImageView ivOffline;
    TextView tvTypeOnline;
    ImageView ivOnline;
    TextView tvNetbar;
    View layoutNetbar;
    TextView tvNumber;
    EditText etIntroduce;
    EditText etContact;
    TextView tvInvite;
    View btnAction;
    TextView tvChatGroupName;

    /**
     * Set together from the game picker; server supplies the server, area and group ids sent with
     * the fight.
     */
    private FilterGamesBeans.Datum game;
    private GameServerBean server;
    /**
     * Kept after switching to online, but sent only while the type is offline.
     */
    private NetbarBean netbar;
    /** Start time as the server keeps it, e.g. "2026-05-01 20:30"; null until picked. */
    private String startTime;
    /**
     * 0 until the member picker's OK; checkForm treats 0 as missing.
     */
    private int memberCount;
    /**
     * Starts as offline, so the netbar row shows at first.
     */
    private Integer fightType = BeanConstants.FightType.OFFLINE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_fight);
        setTitle(R.string.new_fight_title);
        // Applies the default type to the two marks and the netbar row before the user chooses.
        showFightType();

        // The fight's chat group is named after the subject.
        etSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty subject clears the group name instead of formatting an empty subject
                // into it.
                tvChatGroupName.setText(s.length() == 0 ? "" : getString(R.string.new_fight_chat_group_name, s.toString()));
            }
        });
    }

    void onGameClick() {
        startActivityForResult(new Intent(this, GameListActivity.class), REQUEST_GAME);
    }

    void onNetbarClick() {
        startActivityForResult(SearchNetbarActivity.newIntent(this, true), REQUEST_NETBAR);
    }

    void onDatetimeClick() {
        // A new picker each time; it starts from today, and its OK overwrites startTime.
        new DateTimePicker().showDropDown(tvDatetime, 0);
    }

    void onNumberClick() {
        new MemberNumPicker().showDropDown(tvNumber, 0);
    }

    void onOfflineClick() {
        fightType = BeanConstants.FightType.OFFLINE;
        showFightType();
    }

    void onOnlineClick() {
        fightType = BeanConstants.FightType.ONLINE;
        showFightType();
    }

    /** An online fight needs no netbar, so its row is hidden. */
    private void showFightType() {
        boolean offline = BeanConstants.FightType.OFFLINE.equals(fightType);
        // The marks use INVISIBLE so their space stays, while the netbar row uses GONE and drops
        // out of the layout.
        ivOffline.setVisibility(offline ? View.VISIBLE : View.INVISIBLE);
        ivOnline.setVisibility(offline ? View.INVISIBLE : View.VISIBLE);
        layoutNetbar.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data keeps the earlier choice.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_GAME) {
            game = (FilterGamesBeans.Datum) data.getSerializableExtra(GameServerActivity.KEY_GAME);
            server = (GameServerBean) data.getSerializableExtra(GameServerActivity.KEY_SERVER);
            // Game title and server name are joined by a space, so title "A" and server "B" show
            // as "A B".
            tvGame.setText(String.format("%s %s", game.getTitle(), server.getServerName()));
        } else if (requestCode == REQUEST_NETBAR) {
            // The search returns the netbar under "netbar", and its fname is shown.
            netbar = (NetbarBean) data.getSerializableExtra("netbar");
            tvNetbar.setText(netbar.getFname());
        }
    }

    /** The first missing field is named in a toast and nothing is sent. */
    private int checkForm() {
        // Checks run as subject, game, time, netbar (offline only), member count, contact; the
        // first failing one wins, and the introduction is optional.
        if (TextUtils.isEmpty(etSubject.getText().toString().trim())) {
            return R.string.new_fight_subject_empty;
        } else if (game == null) {
            return R.string.new_fight_game_empty;
        } else if (startTime == null) {
            return R.string.new_fight_time_empty;
        } else if (BeanConstants.FightType.OFFLINE.equals(fightType) && netbar == null) {
            return R.string.new_fight_netbar_empty;
        } else if (memberCount == 0) {
            return R.string.new_fight_number_empty;
        } else if (TextUtils.isEmpty(etContact.getText().toString().trim())) {
            return R.string.new_fight_contact_empty;
        }
        // 0 means valid, since Android resource ids are never 0.
        return 0;
    }

    void onSubmitClick() {
        int error = checkForm();
        if (error != 0) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        WebParamsBuilder builder = new WebParamsBuilder();
        // Text fields are trimmed; startTime goes as the picker formatted it and fightType as its
        // constant.
        builder.put("Ftitle", (Object) etSubject.getText().toString().trim())
                .put("Fgameid", game.getGameId())
                .put("Fserverid", server.getServerId())
                .put("Fareaid", server.getAreaId())
                .put("Fgroupid", server.getGroupId())
                .put("Fstarttime", (Object) startTime)
                .put("Ftype", fightType)
                .put("Fmaxuser", memberCount)
                .put("Fdetail", (Object) etIntroduce.getText().toString().trim())
                .put("Fcontact", (Object) etContact.getText().toString().trim());
        // An online fight sends no netbar id even if one was picked before switching.
        if (netbar != null && BeanConstants.FightType.OFFLINE.equals(fightType)) {
            builder.put("Fnetbarid", netbar.getFnetbarid());
        }

        showProgress(R.string.wait_please);
        // The button stays disabled until the reply or the error, so a second tap cannot send a
        // duplicate fight.
        btnAction.setEnabled(false);
        // bindUntilEvent drops the reply after destroy, so nothing touches the views of a closed
        // screen.
        WebHelper.createDateFight(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) {
                        hideProgress();
                        btnAction.setEnabled(true);
                        if (response.getStatus() == 0) {
                            Toast.makeText(NewFightActivity.this, R.string.new_fight_success, Toast.LENGTH_SHORT).show();
                            // The whole response is posted, so listeners subscribe to
                            // CommonResponse.
                            EventBus.getDefault().post(response);
                            finish();
                        } else {
                            // The screen stays open with the form intact and the button enabled
                            // again, so the user can retry.
                            FileUtils.showResponseError(NewFightActivity.this, response, R.string.new_fight_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideProgress();
                        btnAction.setEnabled(true);
                        Toast.makeText(NewFightActivity.this, R.string.new_fight_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Day (today and the next six), am/pm, hour (1 to 12) and minute (in steps of 10).
     */
    class DateTimePicker extends DimPopupWindow {
        NumberPicker dayPicker;
        NumberPicker ampmPicker;
        NumberPicker hourPicker;
        NumberPicker minutePicker;

        DateTimePicker() {
            super(NewFightActivity.this, R.layout.dialog_fight_datetime);
        }

        @Override
        protected void onContentInflated(View view) {
            // Labels for today and the next six days as MM-dd; the picker's value is the day
            // offset, which onOk adds back.
            String[] days = new String[7];
            Calendar day = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
            for (int i = 0; i < days.length; i++) {
                days[i] = format.format(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            setValues(dayPicker, days);
            setValues(ampmPicker, getResources().getStringArray(R.array.fight_ampm_array));
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            // Values 0 to 5 show as minutes; onOk multiplies by 10.
            setValues(minutePicker, new String[]{"00", "10", "20", "30", "40", "50"});
        }

        /**
         * The range 0 to length-1 is set first to match the array, so value i shows values[i].
         */
        private void setValues(NumberPicker picker, String[] values) {
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
        }

        void onOk() {
            // Starts from now; the seconds of now remain in the Calendar, but the format drops
            // them.
            Calendar time = Calendar.getInstance();
            // Day index 2 is two days after today.
            time.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
            // hour % 12 turns 12 into 0 and ampm index 1 adds 12: 12 with index 0 gives hour 0, 8
            // with index 1 gives 20, 12 with index 1 gives 12.
            time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue() % 12 + ampmPicker.getValue() * 12);
            // Minute index 3 gives 30.
            time.set(Calendar.MINUTE, minutePicker.getValue() * 10);
            // Stored in the yyyy-MM-dd HH:mm form that is both shown on the row and sent as
            // Fstarttime.
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time.getTime());
            tvDatetime.setText(startTime);
            dismiss();
        }

        void onCancle() {
            dismiss();
        }
    }

    class MemberNumPicker extends DimPopupWindow {
        NumberPicker numberPicker;

        MemberNumPicker() {
            super(NewFightActivity.this, R.layout.dialog_fight_member_num);
        }

        @Override
        protected void onContentInflated(View view) {
            numberPicker.setMinValue(MIN_MEMBERS);
            numberPicker.setMaxValue(MAX_MEMBERS);
            // Reopening starts at the last picked count, or at the minimum if none was picked.
            numberPicker.setValue(memberCount == 0 ? MIN_MEMBERS : memberCount);
        }

        void onOk() {
            // Only OK stores the value; cancel leaves memberCount as it was.
            memberCount = numberPicker.getValue();
            tvNumber.setText(String.valueOf(memberCount));
            dismiss();
        }

        void onCancle() {
            dismiss();
        }
    }
}
