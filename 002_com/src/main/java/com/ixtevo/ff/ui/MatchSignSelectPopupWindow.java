/*
 * Shows a popup with join-team, create-team and cancel choices for one match. The constructor
 * inflates the layout, binds the three buttons through ButterKnife, and keeps the activity, match
 * id and round response that the click handlers pass to the next screen. Both team clicks first
 * build an AspectJ join point from static parts prepared once in the static initializer and log it
 * through EventLogModule. Joining also runs a login check that opens LoginActivity when
 * SessionManager reports id 0. showAtLocation dims the screen behind the popup after it is shown.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MatchSignSelectPopupWindow extends PopupWindow {
    // Join point metadata for the event-logging and login-check advice
    private static JoinPoint.StaticPart joinTeamStaticPart = null;
    /**
     * Both static parts are set by initStaticParts from the static initializer, so they exist
     * before any click handler builds a join point from them.
     */
    private static JoinPoint.StaticPart createTeamStaticPart = null;

    /**
     * Package-private so the static helper joinTeam can read it from the window it is given.
     */
    Activity activity;
    private long matchId;
    private CompetitionRoundBeans.Response response;

    static {
        initStaticParts();
    }

    public MatchSignSelectPopupWindow(Activity activity, long matchId, CompetitionRoundBeans.Response response) {
        // Width fills the parent and height wraps the inflated content.
        super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_match_sign_select, null);
        setContentView(view);
        // Clicks on sign_join_team, sign_create_team and sign_cancel reach the annotated methods
        // below through the binding class.
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.matchId = matchId;
        this.response = response;
        configurePopup();
    }

    private void configurePopup() {
        setTouchable(true);
        // Touches outside the popup dismiss it; the content view is made focusable so it can
        // receive the back-key events handled below.
        setOutsideTouchable(true);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        //点击返回键关闭PopupWindow
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while showing; any other key returns false so normal key
                // handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MatchSignSelectPopupWindow.java", MatchSignSelectPopupWindow.class);
        // The first argument of makeMethodSig holds modifier bits, with 0 meaning package-private,
        // followed by name, declaring type, parameter types, parameter names, exceptions and
        // return type.
        joinTeamStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onClickSignJoinTeam", "com.ixtevo.ff.ui.MatchSignSelectPopupWindow", "android.view.View",
                "view", "", "void"), 51);
        createTeamStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onClickSignCreateTeam", "com.ixtevo.ff.ui.MatchSignSelectPopupWindow", "", "", "", "void"),
                58);
    }

    /**
     * Replaces the response that onClickSignCreateTeam hands to MatchSignTeamActivity, so it takes
     * effect only for clicks after this call.
     */
    public void setResponse(CompetitionRoundBeans.Response response) {
        this.response = response;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window's layout params exist only once the popup is shown, so the dimming runs after
        // super.
        super.showAtLocation(parent, gravity, x, y);
        View mView = getContentView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, the content view sits inside a wrapper view that owns the popup
            // window's layout params, so the parent is used instead.
            mView = (View) mView.getParent();
        }
        WindowManager windowManager = (WindowManager) mView.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mView.getLayoutParams();
        // The assignment leaves FLAG_DIM_BEHIND as the only flag; dimAmount 0.5 darkens what lies
        // behind to half brightness.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        windowManager.updateViewLayout(mView, params);
    }

    // Sends the user to the login screen when not signed in, otherwise proceeds with joining
    private static final Object checkLoginAndJoin(MatchSignSelectPopupWindow window, View view, JoinPoint joinPoint,
            AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 检验登录
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        // An id of 0 counts as signed out: the login screen opens and the popup stays open;
        // otherwise joining proceeds. Always returns null.
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            joinTeam(window, view, proceedingJoinPoint);
        }
        return null;
    }

    private static final void joinTeam(MatchSignSelectPopupWindow window, View view, JoinPoint joinPoint) {
        // Opens the applied-team screen for this popup's match, then closes the popup.
        AppliedTeamActivity.start(window.activity, window.matchId);
        window.dismiss();
    }

    @EventLog(btnName = "加入战队", btnLocation = "赛事活动")
    @OnClick(R.id.sign_join_team)
    void onClickSignJoinTeam(View view) {
        // The click is logged before the login check, so it is recorded even when the user is sent
        // to log in.
        JoinPoint joinPoint = Factory.makeJP(joinTeamStaticPart, this, this, view);
        EventLogModule.getInstance().logEvent(joinPoint);
        checkLoginAndJoin(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @EventLog(btnName = "创建战队", btnLocation = "赛事活动")
    @OnClick(R.id.sign_create_team)
    void onClickSignCreateTeam() {
        JoinPoint joinPoint = Factory.makeJP(createTeamStaticPart, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
        // Unlike joining, creating a team has no login check and passes the current response
        // along.
        MatchSignTeamActivity.start(activity, matchId, response);
        dismiss();
    }

    @OnClick(R.id.sign_cancel)
    void onClickSigncCancel() {
        // Cancel closes the popup without logging an event.
        dismiss();
    }
}
