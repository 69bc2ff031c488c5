/*
 * Runs the storage-write permission flow before Comment2NetbarActivity picks images.
 * requestStoragePermission calls pickImages at once when the check on PERMISSIONS passes, and
 * otherwise asks the system with request code 4. Results must be passed to
 * onRequestPermissionsResult, which ignores every other code and ends in pickImages,
 * onWriteStorageNeverAsk or onWriteStorageDenied.
 */
package com.ixtevo.ff.ui;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class CommentStoragePermissionHelper {
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(Comment2NetbarActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.pickImages();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 4);
        }
    }

    static void onRequestPermissionsResult(Comment2NetbarActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Below 23 with the check failing, the denial callback runs without consulting
                // grantResults.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
                    activity.onWriteStorageDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickImages();
                    break;
                }
                // A failing check here selects the never-ask callback; otherwise the plain denial
                // callback runs.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                    activity.onWriteStorageNeverAsk();
                    break;
                } else {
                    activity.onWriteStorageDenied();
                    break;
                }
            default:
                break;
        }
    }
}
