/*
 * Shows a user's avatar in a list row and, on tap, opens that user's home page through LoginGate's
 * daily-limit start. bind stores the user, so a later click reads the most recently bound one and
 * needs bind to have run first.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.UiUtils;

public class AvatarHolder extends BaseHolder<UserBean> {
    @BindView(R.id.member_icon)
    ImageView avatar;

    UserBean user;
    private final Activity activity;

    public AvatarHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    @Override
    public void bind(UserBean user) {
        this.user = user;
        ImageLoader2.loadAvatar(activity, user.getIcon(), avatar);
    }

    @OnClick(R.id.member_icon)
    void onAvatarClick(View v) {
        Context context = v.getContext();
        Intent intent = HomePageActivity.createIntent(context, user.getUserId());
        // The intent is built from the clicked view's context, converted to an Activity. The
        // activity passed to the constructor is used only for image loading.
        LoginGate.startWithDailyLimit(UiUtils.toActivity(context), intent);
    }
}
