/*
 * Requires the storage write permission before the post screen picks an image, asking with request
 * code 11 when it is missing and finishing the pick in onRequestPermissionsResult once the
 * activity forwards the result.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PostBasePermissions {

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    static void requestStorage(PostBaseActivity context) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
            context.pickImage();
        } else {
            ActivityCompat.requestPermissions(context, storagePermissions, 11);
        }
    }

    static void onRequestPermissionsResult(PostBaseActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // Below API 23 the live permission state decides, not grantResults.
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
                    context.onWriteStorageDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.pickImage();
                } else {
                    // No rationale available means further prompts are suppressed, so the
                    // never-asked callback runs; otherwise the denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissions)) {
                        context.onWriteStorageNeverAsked();
                    } else {
                        context.onWriteStorageDenied();
                    }
                }

                break;
        }
    }

}
