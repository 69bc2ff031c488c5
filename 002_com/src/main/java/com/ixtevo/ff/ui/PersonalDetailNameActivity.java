/*
 * Edits the owner's nickname: the field is filled from the session profile, and commit sends the
 * trimmed text as "nick_name" through WebHelper.updateOwnerInfo. On status 0 the local profile is
 * updated and saved and the screen finishes; otherwise a snackbar shows the server's error or a
 * default message.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.session.SessionManager;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 修改 个人 名称 页 界面。
 *
 */
public class PersonalDetailNameActivity extends BaseActivity2 {

    @BindView(R.id.et_nickname)
    EditText etNickname;

    @OnClick(R.id.btn_commit)
    protected void onCommitClick() {
        // Trimming makes input of only spaces count as empty, so "   " shows the input tip and
        // sends nothing.
        String nickname = etNickname.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            Snackbar.make(etNickname, R.string.tip_input_name, Snackbar.LENGTH_LONG).show();
            return;
        }

        updateUserField("nick_name", nickname, etNickname, R.string.person_detail_failed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_name);
        setTitle(R.string.person_detail_name_title);
        UserBean ownerProfile = SessionManager.getOwnerProfile();
        etNickname.setText(ownerProfile.getNickname());
        // Puts the cursor after the current nickname.
        etNickname.setSelection(etNickname.getText().toString().length());
    }

    /**
     * Generic key/value update, but only the "nick_name" key is written into the local profile;
     * with any other key the profile is saved unchanged and the screen still finishes.
     */
    private void updateUserField(final String key, final String value, final View view, final int errorRes) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put(key, (Object) value);
        showProgressDialog(R.string.wait_please);
        WebHelper.updateOwnerInfo(params.buildParams()).observeOn(AndroidSchedulers.mainThread()).compose(
                bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response)  {
                PersonalDetailNameActivity.this.dismissProgressDialog();
                if (response != null && response.getStatus() == 0) {
                    UserBean ownerProfile = SessionManager.getOwnerProfile();
                    if ("nick_name".equals(key)) {
                        ownerProfile.setNickname(value);
                    }
                    SessionManager.saveOwnerProfile();
                    finish();
                } else {
                    // Takes the server's error text when the response and its error object exist,
                    // falling back to the default failure string when it is empty.
                    String error = (response == null || response.getErrorMsg() == null ? null : response.getErrorMsg().getError());
                    if (TextUtils.isEmpty(error)) {
                        error = getString(R.string.person_detail_failed);
                    }
                    // ResponseBeans.error receives both the response and the chosen text to build
                    // the message shown.
                    Snackbar.make(etNickname, ResponseBeans.error(response, error), Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable)  {
                PersonalDetailNameActivity.this.dismissProgressDialog();
                Snackbar.make(view, errorRes, Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
