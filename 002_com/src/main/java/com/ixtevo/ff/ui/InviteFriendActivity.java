/*
 * Shows the user's invite code and lets them copy or share it. The code is built in onCreate from
 * the session imid with an "FF" prefix and kept in inviteCode, which both click handlers read.
 * Before sharing, the click is logged through EventLogModule, using a join point description
 * prepared once when the class loads. Sharing then builds a ShareModel whose link carries the code
 * as a query parameter.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.util.ClipboardUtils;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InviteFriendActivity extends BaseActivity2 {

    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Null until showInviteCode runs in onCreate. Both click handlers rely on it being set by
     * then.
     */
    String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        setTitle(R.string.invite_title);

        // Comes after setContentView because showInviteCode writes into tvCode from that layout.
        showInviteCode();
    }

    private void showInviteCode() {
        // Example: an imid of 12345 gives the code "FF12345".
        inviteCode = "FF" + SessionManager.getImid();
        tvCode.setText(inviteCode);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteFriendActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.layout_code)
    void onCodeClick() {
        ClipboardUtils.copy(this, inviteCode);
    }

    @EventLog(btnName = "分享应用", btnLocation = "邀请好友")
    @OnClick(R.id.btn_share)
    void onShareClick() {
        // The click is logged before any share content is built.
        JoinPoint jp = Factory.makeJP(shareClickJoinPoint, this, this);
        EventLogModule.getInstance().logEvent(jp);

        String title = getString(R.string.share_title);
        String description = getString(R.string.share_description, inviteCode);
        // Example: with code FF12345, the link is the configured INVITE_SHARE_URL followed by
        // "?invite_code=FF12345", with the code appended as-is.
        String linkUrl = AppConfig.getString("INVITE_SHARE_URL") + "?invite_code=" + inviteCode;
        String poster = AppConfig.getString("INVITE_SHARE_ICON_URL");

        ShareModel shareModel = new ShareModel(title, description, linkUrl, poster);
        shareModel.setType(300);
        shareModel.setId(SessionManager.getImid());
        ShareDialog.share(this, shareModel);
    }

    /**
     * Set by the static initializer below when the class loads, so it is ready before any click
     * reaches onShareClick.
     */
    private static JoinPoint.StaticPart shareClickJoinPoint;

    static {
        createJoinPoints();
    }

    // Prepares the join point describing the execution of onShareClick for event logging
    private static void createJoinPoints() {
        Factory factory = new Factory("InviteFriendActivity.java", InviteFriendActivity.class);
        shareClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onShareClick", "com.ixtevo.ff.ui.InviteFriendActivity", "", "", "", "void"), 57);
    }
}
