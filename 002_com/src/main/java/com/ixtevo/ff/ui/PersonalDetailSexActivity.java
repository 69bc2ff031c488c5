/*
 * Edits the owner's sex: onCreate marks the current value with a check drawable, and each of the
 * three rows sends its numeric value as "sex" through WebHelper.updateOwnerInfo. On status 0 the
 * session profile is updated and saved and the screen finishes; any failure shows one generic
 * snackbar.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.session.SessionManager;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 修改 个人 性别 页 界面。
 *
 */
public class PersonalDetailSexActivity extends BaseActivity2 {

    /**
     * The "default" title serves both as the unset row and as the anchor for every snackbar.
     */
    @BindView(R.id.tv_default_title)
    TextView tvUnset;

    @BindView(R.id.tv_male_title)
    TextView tvMale;

    @BindView(R.id.tv_female_title)
    TextView tvFemale;

    @OnClick(R.id.layout_default)
    void onDefaultClick(){
        // Each row sends the intValue of its BeanConstants.Sex constant.
        updateSex(BeanConstants.Sex.NONE.intValue());
    }

    @OnClick(R.id.layout_male)
    void onMaleClick(){
        updateSex(BeanConstants.Sex.MALE.intValue());
    }

    @OnClick(R.id.layout_female)
    void onFemaleClick(){
        updateSex(BeanConstants.Sex.FEMALE.intValue());
    }

    /**
     * The value is sent boxed as an Integer and copied into the profile only after a status 0
     * response.
     */
    void updateSex(final int sex){
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("sex", (Object) Integer.valueOf(sex));
        showProgressDialog(R.string.wait_please);
        WebHelper.updateOwnerInfo(params.buildParams()).observeOn(AndroidSchedulers.mainThread()).compose(
                bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) {
                PersonalDetailSexActivity.this.dismissProgressDialog();
                if (response != null && response.getStatus() == 0) {
                    UserBean ownerProfile = SessionManager.getOwnerProfile();
                    ownerProfile.setSex(sex);
                    SessionManager.saveOwnerProfile();
                    finish();
                } else {
                    // A null response and a nonzero status get the same message as a thrown error.
                    Snackbar.make(tvUnset, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) {
                PersonalDetailSexActivity.this.dismissProgressDialog();
                Snackbar.make(tvUnset, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_sex);
        setTitle(R.string.sex);
        UserBean ownerProfile = SessionManager.getOwnerProfile();
        TextView selected;
        // Any value other than male or female, NONE included, marks the unset row.
        if (ownerProfile.getSex() == BeanConstants.Sex.MALE.intValue()) {
            selected = tvMale;
        } else if (ownerProfile.getSex() == BeanConstants.Sex.FEMALE.intValue()) {
            selected = tvFemale;
        } else {
            selected = tvUnset;
        }
        // The check drawable goes in the right-hand position of the chosen title.
        selected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sex_selected, 0);
    }
}
