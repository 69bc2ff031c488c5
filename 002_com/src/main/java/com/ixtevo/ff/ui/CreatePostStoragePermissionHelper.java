/*
 * Runs the storage-write permission flow before CreatePostActivity picks images.
 * requestStoragePermission calls pickImages at once when the check on PERMISSIONS passes, and
 * otherwise asks the system with request code 5. Results must be passed to
 * onRequestPermissionsResult, which reacts only to code 5 and ends in pickImages,
 * onStorageWriteDenied or onStoragePermissionDenied.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class CreatePostStoragePermissionHelper {

    private static final String[] PERMISSIONS = new String[]{android.Manifest.permission
            .WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(CreatePostActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.pickImages();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 5);
        }
    }

    static void onRequestPermissionsResult(CreatePostActivity activity, int requestCode, int[]
            grantResult) {
        switch (requestCode) {
            case 5:
                // Below 23 with the check failing, onStoragePermissionDenied runs without looking
                // at grantResult.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions
                        ((Context) activity, PERMISSIONS)) {
                    activity.onStoragePermissionDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResult)) {
                    activity.pickImages();
                } else {
                    // When grantResult does not pass, this second check chooses between the two
                    // denial callbacks: onStorageWriteDenied when it fails,
                    // onStoragePermissionDenied when it passes.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                        activity.onStorageWriteDenied();
                    } else {
                        activity.onStoragePermissionDenied();
                    }
                }
                break;

        }
    }
}
