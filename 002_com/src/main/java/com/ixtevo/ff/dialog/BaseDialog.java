/*
 * Base dialog fragment that adds a lazily created, reused progress dialog and a shown flag that is
 * set by show(manager, tag) and cleared by onDismiss.
 */
package com.ixtevo.ff.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public class BaseDialog extends RxDialogFragment {

    private ProgressDialog progressDialog;
    private boolean shown;

    /**
     * Does nothing if showProgress has never been called.
     */
    public void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the ProgressDialog on the first call and reuses it afterwards; the fragment must be
     * attached, since it uses getActivity and getString. The cancelable flag controls both the
     * back key and taps outside the dialog.
     */
    public void showProgress(int messageId, boolean cancelable) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }


    /**
     * Only reflects calls through the overridden show(manager, tag) and onDismiss.
     */
    public boolean isShowing() {
        return shown;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show, so isShowing() turns true only once the show call returns.
        shown = true;
    }
}
