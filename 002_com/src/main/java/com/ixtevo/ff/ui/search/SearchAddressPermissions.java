/*
 * Checks that the location and phone-state permissions are both held for the address search
 * screen, and starts locating if they are. Otherwise it asks the system for them under request
 * code 12. The activity must pass its permission result on to onRequestPermissionsResult, which
 * matches that same code and then either starts locating or shows one of two tips.
 */
package com.ixtevo.ff.ui.search;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SearchAddressPermissions {

    private static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    static void checkAndRequestPermissions(SearchAddressActivity activity) {
        // The array is checked as a whole, so startLocating runs here only if both permissions are
        // granted. The request in the else branch returns at once, and the user's answer comes
        // back later through the activity's callback.
        if (PermissionUtils.hasSelfPermissions((Context) activity, permissions)) {
            activity.startLocating();
        } else {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    12
            );
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    static void onRequestPermissionsResult(SearchAddressActivity activity, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {

            case 12:
                // For apps targeting below M, the grant array is read only if hasSelfPermissions
                // already reports both permissions held; otherwise the denied tip is shown
                // straight away.
                if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M ||
                        PermissionUtils.hasSelfPermissions((Context) activity, permissions)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.startLocating();
                    } else {
                        // After a denial, if no permission in the array wants a rationale,
                        // showLocationTip is used instead of the denied tip.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                            activity.showLocationTip();
                        } else {
                            activity.showLocationTipOnDenied();
                        }
                    }
                } else {
                    activity.showLocationTipOnDenied();
                }
                break;
        }
    }
}
