/*
 * Lets the user type feedback text, shows how many of 500 characters remain, and submits it to the
 * server through WebHelper.sendFeedback. onCreate binds views with ButterKnife, then initInputView
 * installs a watcher that keeps the counter current and enables the commit button only while the
 * field holds text. A commit click shows a progress dialog, sends the text under the "content" key
 * and handles the reply on the main thread. A status of 0 shows a success toast and closes the
 * screen, while any other status or a stream error shows a failure toast and dismisses the dialog.
 * The screen is opened empty through start or prefilled through newIntent.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.util.UiUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FeedbackActivity extends BaseActivity2 {

    private static final String TAG = "FeedbackActivity";

    @BindView(R.id.edit_info)
    EditText editInfo;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.tv_service_qq)
    TextView tvServiceQQ;

    /**
     * Builds a launch intent carrying prefilled text under the "content" extra, which onCreate
     * copies into the edit box; start() sends no such extra.
     */
    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    private void initInputView() {
        String textInfoCount = getString(R.string.feedback_left_count, 500);
        tvCount.setText(textInfoCount);

        // Starts disabled so empty feedback cannot be sent; the watcher below turns it on once
        // text appears.
        btnCommit.setEnabled(false);
        editInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so the count always reflects
                // the total length, e.g. 20 characters gives 500 - 20 = 480 left.
                String info = editInfo.getText().toString();
                if (!TextUtils.isEmpty(info)) {
                    int leftCount = 500 - info.length();
                    String textInfoCount = getString(R.string.feedback_left_count, leftCount);
                    tvCount.setText(textInfoCount);

                    btnCommit.setEnabled(true);

                } else {
                    // A cleared field restores the full count of 500 and disables commit again.
                    String textInfoCount = getString(R.string.feedback_left_count, 500);
                    tvCount.setText(textInfoCount);
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shared by the non-zero status path and the error path; it dismisses the dialog shown in
     * onCommitClick.
     */
    private void showCommitFailure() {
        UiUtils.showToastRes(FeedbackActivity.this, R.string.action_commit_fail);
        dismissProgressDialog();
    }

    @OnClick(R.id.btn_commit)
    void onCommitClick() {
        // Repeats the non-empty rule the button state already enforces, so a click on empty text
        // shows no dialog and sends nothing.
        final String info = editInfo.getText().toString();
        if (!TextUtils.isEmpty(info)) {
            Consumer<CommonResponse> resObserver = new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse response) throws Exception {
                    Logger.debug(TAG, "onNext");
                    // Only status 0 counts as success; finish() closes the screen instead of
                    // dismissing the dialog.
                    if (response.getStatus() == 0) {
                        UiUtils.showToastRes(FeedbackActivity.this, R.string.action_commit_success);
                        finish();
                    } else {
                        showCommitFailure();
                    }
                }
            };

            Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.debug(TAG, "onError");
                    showCommitFailure();
                }
            };

            // Shown before the request starts so it covers the whole network call.
            showProgressDialog(R.string.wait_please);
            WebParamsBuilder builder = new WebParamsBuilder();
            builder.put("content", (Object) info);
            // Results arrive on the main thread and are dropped once the activity is destroyed
            WebHelper.sendFeedback(builder.buildParams()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(resObserver, errorObserver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle(R.string.feedback_title);
        // The resource string is parsed as HTML so its markup appears formatted.
        tvServiceQQ.setText(Html.fromHtml(getString(R.string.feedback_qq)));
        // The watcher must exist before the extra is set below, so prefilled text fires
        // onTextChanged and updates the counter and enables commit.
        initInputView();
        String info = getIntent().getStringExtra("content");
        editInfo.setText(info);
    }

    @OnClick(R.id.tv_service_qq)
    void onServiceQQClick() {
        // Any exception, such as no installed app handling the link's scheme, is caught so the
        // click simply does nothing.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
    }
}
