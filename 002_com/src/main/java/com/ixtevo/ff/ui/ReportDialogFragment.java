package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.d.ChatEvents.ReportResultEvent;
import com.torvavan.TTApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxDialogFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Report dialog with two modes: chat messages go through TTApi, while other reports use a
 * WebHelper endpoint chosen by reportType.
 */
public class ReportDialogFragment extends RxDialogFragment {

    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    Activity activity;
    BaseMessage chatTarget;

    ProgressDialog progressDialog;

    private String extraText;

    private long ownerId;
    private long targetId;
    private int targetCate;

    private String extraId;
    private int reportType;

    /**
     * Every report field is set directly on the instance rather than in arguments, so the values
     * are lost if the system recreates the fragment.
     */
    public static void show3(Activity activity, int type, long ownerId, long targetId, int targetCate, String extraId, String extraText) {
        ReportDialogFragment dialog = new ReportDialogFragment();
        dialog.activity = activity;
        dialog.reportType = type;
        dialog.ownerId = ownerId;
        dialog.targetId = targetId;
        dialog.targetCate = targetCate;
        dialog.extraId = extraId;
        dialog.extraText = extraText;
        dialog.show(activity.getFragmentManager(), "ReportDialog");
    }

    /**
     * Setting chatTarget makes the OK button use the chat report path whatever reportType holds.
     */
    public static void showForChat(Activity activity, BaseMessage chatTarget) {
        ReportDialogFragment dialog = new ReportDialogFragment();
        dialog.activity = activity;
        dialog.chatTarget = chatTarget;
        dialog.show(activity.getFragmentManager(), "ReportDialog");
    }

    // The result arrives later as a ReportResultEvent
    private void reportChatMessage(int reason) {
        long roomId = chatTarget.getConversationId();
        long from = chatTarget.getSenderUid();
        long msgId = chatTarget.getMsgId();
        // A true result only means the request was sent; the progress dialog stays until
        // onEventMainThread receives the event.
        boolean requestSucceed = TTApi.reportUserMsg(msgId, roomId, from, reason, "", "");
        if (!requestSucceed) {
            Toast.makeText(getActivity(), R.string.report_failed, 1).show();
        } else {
            showProgress(R.string.wait_please);
        }
    }

    private void submitReport(long ownerId, long targetId, int targetCate,  String extraId, String extraText, int reason) {
        showProgress(R.string.wait_please);
        // Any reportType other than 1, 2 or 3 leaves this null, and the progress dialog stays on
        // screen with no request.
        Single<ResponseBeans.BaseResponse> observable = null;
        // The report type selects the endpoint
        if (reportType == 1) {
            observable =  WebHelper.reportForumContent(ownerId, targetId, targetCate, extraId, extraText, reason);
        } else if (reportType == 2) {
            observable =  WebHelper.reportPost(ownerId, targetId, targetCate, extraId, extraText, reason);
        } else if (reportType == 3) {
            observable =  WebHelper.reportNote(ownerId, targetId, targetCate, extraId, extraText, reason);
        }
        if (observable != null) {
            Consumer<ResponseBeans.BaseResponse> observer = new Consumer<ResponseBeans.BaseResponse>() {
                @Override
                public void accept(ResponseBeans.BaseResponse response) throws Exception {
                    dismissProgress();
                    if (response.getStatus() == 0) {
                        Toast.makeText(getActivity(), R.string.report_succed, 1).show();
                        dismiss();
                    } else {
                        String msg = null;
                        if (response.getErrorMsg() != null) {
                            msg = response.getErrorMsg().getError();
                        }
                        // Falls back to the generic failure text when the server gives no error
                        // message or an empty one.
                        if (TextUtils.isEmpty(msg)) {
                            msg = getActivity().getString(R.string.report_failed);
                        }
                        Toast.makeText(getActivity(), msg, 1).show();
                    }
                }
            };
            Consumer<Throwable> observer1 = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    Toast.makeText(getActivity(), R.string.report_failed, 1).show();
                }
            };

            observable.observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer, observer1);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(int message) {
        // A single dialog is reused, and the user can cancel it without cancelling the request.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(getString(message));
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroyView so the pair matches each view
        // lifetime; moving either call breaks that match.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // OK becomes usable only after a reason is checked, and stays enabled after that.
                btnOk.setEnabled(true);
                btnOk.setTextColor(0xFFFF6060);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReportResultEvent event) {
        dismissProgress();
        if (event.isSuccess()) {
            Toast.makeText(getActivity(), R.string.report_succed, 1).show();
            dismiss();
        } else {
            Toast.makeText(getActivity(), R.string.report_failed, 1).show();
        }
    }

    @OnClick(R.id.btn_ok)
    void onOKClick() {

        final int checkedId = radioGroup.getCheckedRadioButtonId();
        // Reason 5 is used when no specific reason is checked
        int reason = 5;
        // Checked reasons map to codes 1 to 4; an unknown id also falls back to 5.
        switch (checkedId) {
            case R.id.rb_porn:
                reason = 1;
                break;
            case R.id.rb_ads:
                reason = 2;
                break;
            case R.id.rb_political:
                reason = 3;
                break;
            case R.id.rb_rumor:
                reason = 4;
                break;
        }
        if (chatTarget != null) {
            reportChatMessage(reason);
        } else if (reportType != 0){
            submitReport(ownerId, targetId, targetCate, extraId, this.extraText, reason);
        }
    }
}
