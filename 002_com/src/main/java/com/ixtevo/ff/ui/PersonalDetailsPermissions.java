/*
 * Checks storage read permission before the personal details screen opens the avatar menu, and
 * location plus phone state before it starts the area activity. Each request method proceeds at
 * once or asks with code 9 or 10, and the activity must pass the outcome to
 * onRequestPermissionsResult, which proceeds on a grant or falls back otherwise.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalDetailsPermissions {

    private static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Both entries must be granted for the area activity to start; one denial counts as a denial
     * of the pair.
     */
    private static final String[] phoneLocationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE"
    };

    static void requestStorage(PersonalDetailsActivity context) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
            context.showAvatarMenu();
        } else {
            ActivityCompat.requestPermissions(context, storagePermissions, 9);
        }
    }

    static void onRequestPermissionsResult(PersonalDetailsActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
                    context.onExternalPermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.showAvatarMenu();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissions)) {
                        // Here the rationale is shown when the system would not show one itself,
                        // after a refusal with further prompts off; otherwise the denied callback
                        // runs.
                        context.showExternalPermissionRationale();
                    } else {
                        context.onExternalPermissionDenied();
                    }
                }

                break;
            case 10:
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, phoneLocationPermissions)) {
                    // Location failures do not stop the flow: every denied path calls goToArea
                    // instead of starting the area activity.
                    context.goToArea();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.startAreaActivity();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, phoneLocationPermissions)) {
                        context.showLocationPermissionRationale();
                    } else {
                        context.goToArea();
                    }
                }

                break;
        }
    }

    /**
     * With both permissions held the area activity starts directly, with no system dialog.
     */
    static void requestPhoneLocation(PersonalDetailsActivity context) {
        if (PermissionUtils.hasSelfPermissions((Context) context, phoneLocationPermissions)) {
            context.startAreaActivity();
        } else {
            ActivityCompat.requestPermissions(context, phoneLocationPermissions, 10);
        }
    }
}
