/*
 * Base fragment that adds one reusable progress dialog, default back-press and tab-reselect hooks,
 * and forwarding of QQ share results to the Tencent SDK. The dialog is created the first time
 * showProgress is called and reused after that. Later calls only change its message and cancel
 * policy. dismissProgress does nothing before the first show.
 */
package com.ixtevo.ff.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ixtevo.ff.share.ShareManager;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

public class BaseFragment extends RxFragment {

    private ProgressDialog progressDialog;

    /**
     * One flag controls both outside-touch and back-key cancelling, so false keeps the dialog up
     * until dismissProgress is called.
     */
    public void showProgress(int resid, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(getString(resid));
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showProgress(int resid) {
        showProgress(resid, false);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The default false means the press is not consumed. Subclasses such as SportsFragment return
     * true to consume it.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * The tab showing this fragment was selected again.
     */
    public void onTabReselected() {
        // The boolean from scrollToTop is ignored here.
        scrollToTop();
    }

    /**
     * Returns true when the fragment scrolled its content back to the top.
     */
    public boolean scrollToTop() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the QQ share request code is passed to Tencent, and the shared ShareManager
        // listener receives the outcome.
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance().getListener());
        }
    }
}
