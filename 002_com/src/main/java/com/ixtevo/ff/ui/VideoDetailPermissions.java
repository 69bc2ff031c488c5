/*
 * Gates two video detail actions behind the storage write permission. requestStorage calls
 * onStorageGranted when the permission is held or after code 15 is granted;
 * playVideoWithPermission plays at once or parks the call in the static pendingAction and asks
 * with code 16. The activity forwards its result to onRequestPermissionsResult, which runs and
 * then clears the parked call on a grant, or chooses between the refused and denied callbacks.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class VideoDetailPermissions {

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final String[] storagePermissionsAlt = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * One parked play call for code 16 at a time; it is reset after every code 16 result that gets
     * past the API 23 check.
     */
    private static GrantableRequest pendingAction;

    static void requestStorage(VideoDetailActivity context) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
            context.onStorageGranted();
        } else {
            ActivityCompat.requestPermissions(context, storagePermissions, 15);
        }
    }

    static void onRequestPermissionsResult(VideoDetailActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                // With a target below API 23 grantResults is bypassed and a missing permission
                // goes straight to the denied callback.
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
                    context.onWritePermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.onStorageGranted();
                } else {
                    // Refused when the system offers no rationale any more, which follows a denial
                    // with further prompts turned off; denied otherwise.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissions)) {
                        context.onWritePermissionRefused();
                    } else {
                        context.onWritePermissionDenied();
                    }
                }

                break;
            case 16:
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
                    context.onWritePermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // A grant with nothing parked does nothing beyond the reset below.
                    if (pendingAction != null) {
                        pendingAction.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissionsAlt)) {
                        context.onWritePermissionRefused();
                    } else {
                        context.onWritePermissionDenied();
                    }
                }

                pendingAction = null;

                break;
        }
    }

    static void playVideoWithPermission(VideoDetailActivity context, View view, String title_1, String title_2, String url, boolean isCutaway) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
            context.playVideo(view, title_1, title_2, url, isCutaway);
        } else {
            // isCutaway is stored with the titles and URL so the deferred playVideo call receives
            // the same flag.
            pendingAction = new VideoDetailViewAction(context, view, title_1, title_2, url, isCutaway);
            ActivityCompat.requestPermissions(context, storagePermissionsAlt, 16);
        }
    }

    /**
     * Parked code 16 request; it holds the activity and view weakly so the static field does not
     * keep them alive, and grant() replays playVideo with the saved arguments only while the
     * activity is reachable.
     */
    private static final class VideoDetailViewAction implements GrantableRequest {
        private final WeakReference<VideoDetailActivity> activityRef;
        private final WeakReference<View> viewRef;
        private final String title1;
        private final String title2;
        private final String url;
        private final boolean isCutaway;

        private VideoDetailViewAction(VideoDetailActivity context, View view, String title_1, String title_2, String url, boolean isCutaway) {
            this.activityRef = new WeakReference<>(context);
            this.viewRef = new WeakReference<>(view);
            this.title1 = title_1;
            this.title2 = title_2;
            this.url = url;
            this.isCutaway = isCutaway;
        }

        @Override
        public void grant() {
            VideoDetailActivity context = activityRef.get();
            if (context != null) {
                context.playVideo(viewRef.get(), title1, title2, url, isCutaway);
            }
        }
    }
}
