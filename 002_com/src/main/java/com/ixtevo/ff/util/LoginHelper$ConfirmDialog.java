package com.ixtevo.ff.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;

public class LoginHelper$ConfirmDialog extends DialogFragment {
    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Bind(R.id.btn_cancel)
    TextView btnCancel;

    @Bind(R.id.btn_ok)
    TextView btnOk;

    /**
     * Set only in showDialog. It must be non-null when OK is clicked.
     */
    private Activity hostActivity;


    /**
     * Shown under the fragment tag "ConfirmDialog" in the activity's fragment manager.
     */
    public static void showDialog(Activity activity) {
        LoginHelper$ConfirmDialog dialog = new LoginHelper$ConfirmDialog();
        dialog.hostActivity = activity;
        dialog.show(activity.getFragmentManager(), "ConfirmDialog");
    }

    protected void bindTexts(View root) {
        tvTip.setText(R.string.login_tip);
        btnOk.setText(R.string.login_ok);
        btnCancel.setText(R.string.login_cancel);
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the dialog's content view is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_confirm_join, container, false);
        // Binding must come before bindTexts, which uses the bound fields.
        ButterKnife.bind(this, root);
        bindTexts(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_ok)
    void onSubmitClick() {
        // The dialog is dismissed before the login screen starts.
        dismiss();
        // start login
        Intent intent = LoginActivity.createIntent(hostActivity, "", true);
        hostActivity.startActivity(intent);
    }

}
