/*
 * Browser fragment variant that inflates fragment_browser1 and sizes its status view to the system
 * status bar height, leaving all web handling to the superclass.
 */
package com.ixtevo.ff.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixtevo.ff.R;

public class BrowserFragment1 extends BrowserFragment {


    @BindView(R.id.status)
    View status;

    /**
     * Same arguments as newInstance, so the superclass onCreate reads them unchanged; only the
     * created class differs.
     */
    public static BrowserFragment create(String param1,
                                         boolean isNewUrlInNewActivity,
                                         int tokenType) {
        BrowserFragment fragment = new BrowserFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(PARAM_IS_NEW_URL_IN_NEW_ACTIVITY, isNewUrlInNewActivity);
        args.putInt(PARAM_TOKEN_TYPE, tokenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browser1;
    }

    /**
     * Sets the view's height to the status bar height.
     */
    protected void setStatusBarPadding(Activity activity, View view) {
        // Stays 0 before KitKat, giving the view no height.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // Replaces any existing layout params with full-width LinearLayout params of that height.
        LinearLayout.LayoutParams lp = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, result);
        view.setLayoutParams(lp);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has bound status through ButterKnife, so the field is set by
        // now.
        super.onViewCreated(view, savedInstanceState);
        setStatusBarPadding(getActivity(), status);
    }
}
