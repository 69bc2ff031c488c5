/*
 * Runs the login screen: a mobile-and-password form plus sign-in through the Tencent SDK and the
 * WeChat SDK. Each path ends in a ThirdAuthApi call, and the response is routed the same way.
 * Status 0 with data hands off to ThirdLoginFlow and records an account_type, status 12015 opens
 * VerificationCodeDialog, and anything else shows a Snackbar. The WeChat path resumes in
 * onEventMainThread; the Tencent path resumes in qqAuthListener, which onActivityResult feeds. The
 * Intent extras "mobile", "bind" and "show_skip" control the prefill, the bind flag passed onward,
 * and the skip menu.
 */
package com.ixtevo.ff.auth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthApi;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.share.ShareManager;
import com.ixtevo.ff.share.WeChatShare;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.util.NetworkUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity2 {

  @BindView(R.id.password)
  protected EditText mPasswordView;
  @BindView(R.id.iv_display) protected ImageView ivDisplay;
  @BindView(R.id.btn_login)
  protected View btnLoin;
  @BindView(R.id.btn_login_wechat) protected View loginWechat;
  @BindView(R.id.mobile)
  protected EditText etAccount;
  /**
   * True while the password is shown as plain text; onDiaplayClick flips it after swapping the
   * icon and the transformation.
   */
  private boolean passwordVisible;
  private final String TAG = LoginActivity.class.getSimpleName();

  /**
   * CLEAR_TOP clears activities above an existing LoginActivity in the task. The mobile extra
   * prefills etAccount in onCreate, and the bind extra is forwarded to the screens opened next.
   */
  public static Intent createIntent(Context context, String account, boolean isBind) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("mobile", account);
    intent.putExtra("bind", isBind);
    return intent;
  }

  /**
   * Adds show_skip to createIntent's extras; onCreateOptionsMenu reads it to decide whether the
   * skip item appears.
   */
  public static Intent createIntentWithSkip(Context context, String account, boolean isBind, boolean showSkip) {
    Intent intent = createIntent(context, account, isBind);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("show_skip", showSkip);
    return intent;
  }

  /**
   * The status checks run in order, so 20001 is tested before 12015 and 0. The loading indicator
   * is hidden on every branch except a status-0 success, where ThirdLoginFlow takes over.
   */
  private void loginWithAccount(final String account, String password) {
    showLoading(R.string.wait_please);
    Consumer<ThirdAuthBeans.Response> onNext = new Consumer<ThirdAuthBeans.Response>() {
      @Override public void accept(ThirdAuthBeans.Response response) {
        btnLoin.setEnabled(true);
        final boolean isBind = getIntent().getBooleanExtra("bind", false);
        // Status 20001 asks the user to confirm. Only on confirm is the dba token passed to
        // LoginBindPhoneActivity and this screen finished.
        if (response.getStatus() == 20001) {
          hideLoading();
          final String token = response.getData().getDbaToken();
          String tip = ResponseBeans.error(response, getString(R.string.login_bind_tip));
          ConfirmDialog.show(LoginActivity.this, tip, new ConfirmDialog.ConfirmListener() {
            @Override public void onConfirm() {
              Intent intent = LoginBindPhoneActivity.createIntent(LoginActivity.this, token, isBind);
              startActivity(intent);
              LoginActivity.this.finish();
            }
          });
          return;
        }
        // Further verification by SMS code is required
        if (response.getStatus() == 12015
            && response.getData() != null) {
          hideLoading();
          ThirdAuthBeans.Data data = response.getData();
          FragmentManager fm = getFragmentManager();
          // 53 is carried into the dialog so that a later successful SMS check stores the same
          // account_type as a direct success in this method.
          newVerificationDialog(data.getUserId(), data.getMobile(), data.getPhpToken(), 53)
              .show(fm, "VerificationCodeDialog");
          return;
        }
        if (response.getStatus() == 0
            && response.getData() != null) {
          ThirdLoginFlow.start(LoginActivity.this, response.getData(), isBind);
          OwnerStorage.putString("account_type", String.valueOf(53));
          return;
        }
        // The generic unknown-error text is passed to ResponseBeans.error as its fallback message.
        hideLoading();
        String info = getString(R.string.login_error_unknown);
        info = ResponseBeans.error(response, info);
        Snackbar.make(etAccount, info, Snackbar.LENGTH_LONG).show();
      }
    };
    // Request failures re-enable the button. The message switches to a check-network hint when
    // NetworkUtils reports no connection.
    Consumer<Throwable> onError = new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        hideLoading();
        btnLoin.setEnabled(true);
        String info = getString(R.string.login_error_unknown);
        if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
          info = getString(R.string.tip_check_network_first);
        }
        Snackbar.make(etAccount, info, Snackbar.LENGTH_LONG).show();
      }
    };
    // observeOn moves both callbacks to the main thread, where they touch views.
    // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no callback
    // runs on a destroyed screen.
    ThirdAuthApi.loginViaBfAccount(account, password)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(onNext, onError);
  }

  /**
   * Exchanges the code from the WeChat auth response for a login. Unlike loginWithAccount, it
   * checks status 0 before 12015, has no 20001 branch, and records 54.
   */
  private void loginWithWechat(String code) {
    showLoading(R.string.wait_please);
    Consumer<ThirdAuthBeans.Response> onNext = new Consumer<ThirdAuthBeans.Response>() {
      @Override public void accept(ThirdAuthBeans.Response response) {
        btnLoin.setEnabled(true);
        if (response.getStatus() == 0
            && response.getData() != null) {
          boolean isBind = getIntent().getBooleanExtra("bind", false);
          ThirdLoginFlow.start(LoginActivity.this, response.getData(), isBind);
          OwnerStorage.putString("account_type", String.valueOf(54));
          return;
        }
        // Further verification by SMS code is required
        if (response.getStatus() == 12015
            && response.getData() != null) {
          hideLoading();
          ThirdAuthBeans.Data data = response.getData();
          FragmentManager fm = getFragmentManager();
          newVerificationDialog(data.getUserId(), data.getMobile(), data.getPhpToken(), 54)
              .show(fm, "VerificationCodeDialog");
          return;
        }
        hideLoading();
        String info = getString(R.string.login_error_unknown);
        info = ResponseBeans.error(response, info);
        Snackbar.make(etAccount, info, Snackbar.LENGTH_LONG).show();
      }
    };
    Consumer<Throwable> onError = new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        hideLoading();
        btnLoin.setEnabled(true);
        String info = getString(R.string.login_error_unknown);
        if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
          info = getString(R.string.tip_check_network_first);
        }
        Snackbar.make(etAccount, info, Snackbar.LENGTH_LONG).show();
      }
    };
    ThirdAuthApi.loginWithAccessToken(code)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(onNext, onError);
  }

  /**
   * Logs in with the openid and access token from qqAuthListener through
   * ThirdAuthApi.loginWithBfAccount. It has the same branches as loginWithWechat, with 49 as the
   * login type.
   */
  private void loginWithQq(String uid, String accessToken){
    showLoading(R.string.wait_please);
    Consumer<ThirdAuthBeans.Response> onNext = new Consumer<ThirdAuthBeans.Response>(){
      @Override
      public void accept(ThirdAuthBeans.Response response) {
        btnLoin.setEnabled(true);
        if(response.getStatus() == 0
                && response.getData() != null){
          boolean isBind = getIntent().getBooleanExtra("bind",false);
          ThirdLoginFlow.start(LoginActivity.this,response.getData(),isBind);
          OwnerStorage.putString("account_type",String.valueOf(49));
          return;
        }
        // Further verification by SMS code is required
        if(response.getStatus()== 12015
                && response.getData()!=null){
          hideLoading();
          ThirdAuthBeans.Data data = response.getData();
          FragmentManager manager = getFragmentManager();
          newVerificationDialog(data.getUserId(),data.getMobile(),data.getPhpToken(),49)
                  .show(manager,"VerificationCodeDialog");
          return;
        }
        hideLoading();
        String info = getString(R.string.login_error_unknown);
        info = ResponseBeans.error(response,info);
        Snackbar.make(etAccount,info,Snackbar.LENGTH_LONG).show();
      }
    };
    Consumer<Throwable> onError = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        hideLoading();
        btnLoin.setEnabled(true);
        String info = getString(R.string.login_error_unknown);
        if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
          info = getString(R.string.tip_check_network_first);
        }
        Snackbar.make(etAccount, info, Snackbar.LENGTH_LONG).show();
      }
    };
    ThirdAuthApi.loginWithBfAccount(uid,accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(onNext, onError);
  }
  /**
   * Values go into fragment arguments rather than fields so the framework can restore them if the
   * dialog is recreated. The keys must match those read in VerificationCodeDialog.onCreate.
   */
  public VerificationCodeDialog newVerificationDialog(long userId, String mobile, String phpToken, int loginType){
    VerificationCodeDialog dialog = new VerificationCodeDialog();
    Bundle args = new Bundle();
    args.putLong("userid", userId);
    args.putString("mobile", mobile);
    args.putString("phpToken",phpToken);
    args.putInt("loginType",loginType);
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * Sets the token and openid on the shared Tencent instance only when all three values are
   * non-empty. A missing key makes getString throw, which reaches the catch and shows the
   * unknown-error Snackbar.
   */
  public void saveQqAuthToken(JSONObject object) {
    try {
      String accessToken = object.getString("access_token");
      String expiresIn = object.getString("expires_in");
      String openId = object.getString("openid");
      if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
              && !TextUtils.isEmpty(openId)) {
        Tencent mTencent = ShareManager.getInstance().getTencent();
        mTencent.setAccessToken(accessToken, expiresIn);
        mTencent.setOpenId(openId);
      }
    } catch (Exception e) {
      Snackbar.make(etAccount,R.string.login_error_unknown, Snackbar.LENGTH_LONG).show();
    }
  }
  /**
   * The button is disabled first to block repeated submits. Every exit, whether a failed
   * validation or any request callback, turns it back on.
   */
  @OnClick(R.id.btn_login)
  protected void attemptLogin() {
    btnLoin.setEnabled(false);
    // Store values at the time of the login attempt.
    String account = etAccount.getText().toString().trim();
    String password = mPasswordView.getText().toString().trim();

    boolean cancel = false;
    View focusView = null;

    // Both checks always run. If the account is empty and the password is bad, focus ends on the
    // password field because it is set last.
    if (TextUtils.isEmpty(account)) {
      Snackbar.make(
          etAccount, R.string.tip_invalid_account, Snackbar.LENGTH_LONG
      ).show();
      cancel = true;
      focusView = etAccount;
    }

    // Check for a valid password.
    if (TextUtils.isEmpty(password) || !InputValidator.isValidLongPassword(password)) {
      Snackbar.make(
          mPasswordView, R.string.tip_invalid_password1, Snackbar.LENGTH_LONG
      ).show();
      focusView = mPasswordView;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the last
      // form field with an error.
      focusView.requestFocus();
      btnLoin.setEnabled(true);
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the user login attempt.
      loginWithAccount(account, password);
    }
  }

  /**
   * Only request code 11101 is forwarded to the Tencent SDK, which reports the outcome to
   * qqAuthListener.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(requestCode == 11101){
      ShareManager.getInstance().getTencent();
      Tencent.onActivityResultData(requestCode,resultCode,data,qqAuthListener);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);

    // Set up the login form.
    int imeOptions = mPasswordView.getImeOptions();
    mPasswordView.setImeOptions(imeOptions | EditorInfo.IME_ACTION_DONE);
    mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          attemptLogin();
          return true;
        }
        return false;
      }
    });
    etAccount.setText(getIntent().getStringExtra("mobile"));
  }

  /**
   * The skip item is inflated only when show_skip was true in the launching Intent;
   * onOptionsItemSelected finishes this activity when it is picked.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (getIntent().getBooleanExtra("show_skip", false)) {
      getMenuInflater().inflate(R.menu.menu_login, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @OnClick(R.id.iv_display)
  protected void onDiaplayClick() {
    if (!passwordVisible) {
      ivDisplay.setImageResource(R.drawable.login_visible);
      mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      ivDisplay.setImageResource(R.drawable.login_invisible);
      mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    passwordVisible = !passwordVisible;
    // Changing the transformation method can move the cursor, so it is put back at the end of the
    // text.
    mPasswordView.setSelection(mPasswordView.getText().toString().length());
  }

  /**
   * Receives the WeChat auth response from the event bus after onLoginWchat sends its request. An
   * errCode of 0 continues with loginWithWechat using resp.code; any other value only hides the
   * loading indicator.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SendAuth.Resp resp) {
    if (resp.errCode == 0) {
      loginWithWechat(resp.code);
      return;
    }
    hideLoading();
  }

  /**
   * Prefills the next screen only when the input starts with "1", otherwise with an empty string.
   * Here the bind flag is read with a default of true, and this screen then finishes.
   */
  @OnClick(R.id.tv_forget_password)
  protected void onFortet_password(){
    String mobile=etAccount.getText().toString().trim();
    startActivity(ForgetActivity.createIntent(this, mobile.startsWith("1")?mobile:"", getIntent().getBooleanExtra("bind", true)));
    finish();
  }
  /**
   * onComplete casts the result to a JSONObject, stores the token through saveQqAuthToken, then
   * calls loginWithQq with openid and access_token. A JSONException, an SDK error or a cancel only
   * hides the loading indicator.
   */
  IUiListener qqAuthListener=new IUiListener() {
    @Override
    public void onComplete(Object object) {
      try{
        JSONObject jo = (JSONObject)object;
        saveQqAuthToken(jo);
        String accessToken = jo.getString("access_token");
        String openId = jo.getString("openid");
        loginWithQq(openId,accessToken);
      }catch(JSONException e){
        e.printStackTrace();
        hideLoading();
      }
    }

    @Override
    public void onError(UiError uiError) {
        hideLoading();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }
  };
  /**
   * Starts the Tencent SDK login with the listed scopes; the result comes back through
   * onActivityResult and qqAuthListener.
   */
  @OnClick(R.id.btn_login_qq)
  void onLoginQQ(View view){
    Toast.makeText(this, R.string.wait_please, Toast.LENGTH_SHORT).show();
    Tencent mTencent = ShareManager.getInstance().getTencent();
    mTencent.login(LoginActivity.this, "get_user_info,get_simple_userinfo", qqAuthListener);
  }
  /**
   * The request is sent only when the WeChat app is installed and its supported API level is at
   * least Build.MIN_SDK_INT; otherwise a toast is shown. The response arrives in
   * onEventMainThread.
   */
  @OnClick(R.id.btn_login_wechat)
  void onLoginWchat(View view) {
    Toast.makeText(this, R.string.wait_please, Toast.LENGTH_SHORT).show();
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "firefly_login";
    IWXAPI api = WeChatShare.getInstance().getApi();
    if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.MIN_SDK_INT) {
      api.sendReq(req);
      return;
    }
    Toast.makeText(this, R.string.tip_no_wechat, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.menu_login_skip) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Uses the same prefill and bind-flag rule as onFortet_password, but opens RegistActivity.
   */
  @OnClick(R.id.btn_register)
  void onRegisterClick() {
    String mobile=etAccount.getText().toString().trim();
    startActivity(RegistActivity.createIntent(this, mobile.startsWith("1")?mobile:"", getIntent().getBooleanExtra("bind", true)));
    finish();
  }

  /**
   * Closes this screen on resume whenever SessionManager already reports a logged-in session.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (com.ixtevo.ff.session.SessionManager.isLoggedIn()) {
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * Runs the SMS second step. getSmsCaptcha sends a code to the stored mobile and starts a
   * 60-second resend countdown. onOkClick submits the typed code through verifyCode, and a
   * successful check hands off to ThirdLoginFlow with the loginType from the arguments.
   * getActivity() is cast to LoginActivity, so only that activity can host the dialog.
   */
  public static class VerificationCodeDialog extends DialogFragment {
    private long userId;
    private String mobile;
    private String phpToken;
    private int loginType;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Bound to the looper of the thread that constructs the dialog; countdownTask reposts itself
     * on it.
     */
    private Handler handler = new Handler();
    /**
     * Time of the last successful SMS send in epoch milliseconds; zero until a send succeeds.
     */
    private long sendTimestamp = 0;

    /**
     * Recomputes the remaining seconds from sendTimestamp on each run rather than counting ticks.
     * For example, a send 15.7 s ago gives 60 - 15 = 45 on the label, checked again 500 ms later.
     * At 60 s or more the label resets and is enabled again. Once the dialog has no activity, the
     * task stops reposting.
     */
    private Runnable countdownTask = new Runnable() {
      @Override
      public void run() {
        if(getActivity() != null) {
          long time = (System.currentTimeMillis()-sendTimestamp)/1000L;
          time = 60-time;
          if(time > 0) {
            tvSendCode.setText(getString(R.string.action_resend_code1, time));
            handler.postDelayed(countdownTask, 500);
            return;
          }
          tvSendCode.setText(R.string.action_resend_code);
          tvSendCode.setEnabled(true);
        }
      }
    };

    /**
     * Checks the code with the userId and phpToken from the arguments. Status 0 with data records
     * loginType as account_type; any other status toasts the server error or the generic text. The
     * getActivity() checks skip UI work after the dialog is detached.
     */
    private void verifyCode(String code) {
      final LoginActivity activity = (LoginActivity) getActivity();
      Consumer<ThirdAuthBeans.Response> onNext = new Consumer<ThirdAuthBeans.Response>() {
        @Override public void accept(final ThirdAuthBeans.Response response) {
          activity.hideLoading();
          if (getActivity() != null) {
            if (response.getStatus() == 0
                && response.getData() != null) {
              boolean isBind = activity.getIntent().getBooleanExtra("bind", false);
              ThirdLoginFlow.start(activity, response.getData(), isBind);
              OwnerStorage.putString("account_type", String.valueOf(loginType));
              return;
            }
            String info = getString(R.string.login_error_unknown);
            info = ResponseBeans.error(response, info);
            showToast(info);
          }
        }
      };
      Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override public void accept(Throwable throwable) {
          activity.hideLoading();
          if (getActivity() != null) {
            tvSendCode.setText(R.string.action_resend_code);
            String info = getString(R.string.login_error_unknown);
            showToast(info);
          }
        }
      };
      // The subscription ends with the host activity's destruction, not the dialog's, so it can
      // still deliver after a dismiss; hence the getActivity() guards.
      ThirdAuthApi.checkLoginAuthSms(userId, phpToken, code)
          .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(onNext, onError);
    }

    private void showToast(String msg) {
      Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Only status 0 disables the label and starts the countdown, so after a failed send the label
     * can still be clicked to retry.
     */
    @OnClick(R.id.tv_send_code)
    protected void getSmsCaptcha(View v){
      final LoginActivity activity = (LoginActivity)getActivity();
      activity.showLoading(R.string.wait_please);
      Consumer<CommonResponse> onNext = new Consumer<CommonResponse>(){
        @Override
        public void accept(CommonResponse response) {
          activity.hideLoading();
          if(getActivity() == null)
            return;
          if(response.getStatus() == 0){
            tvSendCode.setEnabled(false);
            sendTimestamp = System.currentTimeMillis();
            handler.post(countdownTask);
            showToast(getString(R.string.tip_sms_send_succed));
            return;
          }else{
            String info = ResponseBeans.error(response, getString(R.string.tip_sms_send_error));
            showToast(info);
          }
        }
      };
      Consumer<Throwable> onError = new Consumer<Throwable>(){
        @Override
        public void accept(Throwable throwable) {
          activity.hideLoading();
          if (getActivity() != null) {
            tvSendCode.setText(R.string.action_resend_code);
            String info = getString(R.string.tip_sms_send_error);
            showToast(info);
          }
        }
      };
      ThirdAuthApi.sendSmsCode(mobile, "login_auth", null)
            .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(onNext, onError);
    }
    @OnClick(R.id.btn_cancel)
    protected void onCancelClick() {
      dismiss();
    }

    /**
     * Reads the values packed by newVerificationDialog; with no arguments they stay 0 or null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arg = getArguments();
      if(arg != null) {
        this.userId = arg.getLong("userid");
        this.mobile = arg.getString("mobile");
        this.phpToken = arg.getString("phpToken");
        this.loginType = arg.getInt("loginType");
      }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Removes the dialog's title bar; the window feature has to be requested before the dialog's
      // content is set.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      View view = inflater.inflate(R.layout.dialog_verification_code, container, false);
      ButterKnife.bind(this, view);
      String tail = "****";
      // Shows only the last four characters when mobile has at least 11, e.g. 12345678901 gives
      // 8901. A shorter or null mobile shows ****.
      if(mobile != null && mobile.length() >= 11) {
        tail = mobile.substring(mobile.length() - 4);
      }
      tvTip.setText(getString(R.string.login_verification_code, tail));
      return view;
    }

    /**
     * An empty code is rejected with a toast, and no request is made.
     */
    @OnClick(R.id.btn_ok)
    protected void onOkClick() {
      String code = etCode.getText().toString();
      if(TextUtils.isEmpty(code)) {
        showToast(getString(R.string.tip_sms_invalid));
        return;
      }
      verifyCode(code);
    }
  }
}
