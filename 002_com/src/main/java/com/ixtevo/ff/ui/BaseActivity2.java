package com.ixtevo.ff.ui;

/**
 * Base of the newer screens: BaseActivity with the names these screens use for its one progress
 * dialog.
 */
public class BaseActivity2 extends BaseActivity {

    public void showProgress(int messageId) {
        showLoadingDialog(messageId, false);
    }

    public void showProgressDialog(int messageId) {
        showLoadingDialog(messageId, false);
    }

    public void showProgressDialog(int messageId, boolean cancelable) {
        showLoadingDialog(messageId, cancelable);
    }

    public void showWaitDialog(int messageId) {
        showLoadingDialog(messageId, false);
    }

    public void dismissProgress() {
        hideLoadingDialog();
    }

    public void dismissProgressDialog() {
        hideLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public void hideWaitDialog() {
        hideLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Storage permission hooks of the screens' permission dispatchers, which call them under three
     * names (denied / denied for good); a screen overrides the pair it shows a message for.
     */
    void onWriteStorageDenied() {
    }

    void onWriteStorageNeverAsked() {
    }

    void onWritePermissionDenied() {
        onWriteStorageDenied();
    }

    void onWritePermissionRefused() {
        onWriteStorageNeverAsked();
    }

    void onStoragePermissionDenied() {
        onWriteStorageDenied();
    }

    void onStorageWriteDenied() {
        onWriteStorageNeverAsked();
    }
}
