/*
 * Runs the storage-write permission flow that leads to BaseActivity.startDownload.
 * requestStoragePermission downloads at once when the check on PERMISSIONS passes, and otherwise
 * asks the system with request code 3. The activity must pass its permission results to
 * onRequestPermissionsResult, which handles only code 3.
 */
package com.ixtevo.ff.ui;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(BaseActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.startDownload();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 3);
        }
    }

    static void onRequestPermissionsResult(BaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Below 23 with the check still failing, the result is treated as refused and the
                // toast is shown without looking at grantResults.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
                    activity.showPermissionToast();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startDownload();
                    break;
                }
                // When this second check fails, the tip is shown instead of the toast.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                    activity.showPermissionTip();
                    break;
                } else {
                    activity.showPermissionToast();
                    break;
                }
            default:
                break;
        }
    }
}
