/*
 * Gates two strategy screen actions behind the storage write permission. requestStorage calls
 * onStorageGranted when the permission is held, asking with code 14 otherwise, while
 * playVideoWithPermission parks a play request in the static pendingAction and asks with code 13.
 * The activity must forward results to onRequestPermissionsResult, which for code 14 calls
 * onStorageGranted directly and for code 13 runs and then clears the parked request; denials on
 * either code end in the refused or denied callback.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class StrategyPermissions {

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final String[] storagePermissionsAlt = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Holds at most one parked play request for code 13; a newer call replaces one not yet
     * answered.
     */
    private static GrantableRequest pendingAction;

    static void requestStorage(StrategyActivity context) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
            context.onStorageGranted();
        } else {
            ActivityCompat.requestPermissions(context, storagePermissionsAlt, 14);
        }
    }

    static void onRequestPermissionsResult(StrategyActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14:
                // Apps targeting below API 23 get their permissions at install, so the current
                // state is checked in place of grantResults.
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
                    context.onWritePermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.onStorageGranted();
                } else {
                    // A false rationale flag after a denial usually means the user blocked further
                    // prompts, hence the refused callback.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissionsAlt)) {
                        context.onWritePermissionRefused();
                    } else {
                        context.onWritePermissionDenied();
                    }
                }

                break;
            // Code 13 answers playVideoWithPermission, the only path that sets pendingAction.
            case 13:

                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
                    context.onWritePermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingAction != null) {
                        pendingAction.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissions)) {
                        context.onWritePermissionRefused();
                    } else {
                        context.onWritePermissionDenied();
                    }
                }

                // Cleared whether granted or denied, so the same parked call never replays on a
                // later code 13 result.
                pendingAction = null;

                break;
        }
    }

    /**
     * showDownload travels with the other arguments into the parked request and reaches playVideo
     * unchanged after a grant.
     */
    static void playVideoWithPermission(StrategyActivity context, View view, String title, String title2, String url, boolean showDownload) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
            context.playVideo(view, title, title2, url, showDownload);
        } else {

            pendingAction = new StrategyViewAction(context, view, title, title2, url,  showDownload);
            ActivityCompat.requestPermissions(context, storagePermissions, 13);
        }
    }

    /**
     * Weak references to the activity and view so the static pending field does not keep them alive;
     * grant() does nothing once the activity is collected.
     */
    private static final class StrategyViewAction implements GrantableRequest {
        private final WeakReference<StrategyActivity> activityRef;
        private final WeakReference<View> viewRef;
        private final String title;
        private final String subTitle;
        private final String url;
        private final boolean showDownload;

        private StrategyViewAction(StrategyActivity context, View view, String title, String subTitle, String url, boolean showDownload) {
            this.activityRef = new WeakReference<>(context);
            this.viewRef = new WeakReference<>(view);
            this.title = title;
            this.subTitle = subTitle;
            this.url = url;
            this.showDownload = showDownload;
        }

        @Override
        public void grant() {
            StrategyActivity context = activityRef.get();
            if (context != null) {
                // The view reference is not null-checked, so playVideo gets whatever it still
                // yields.
                context.playVideo(viewRef.get(), title, subTitle, url, showDownload);
            }
        }

    }
}
