/*
 * Gates two offline playback actions behind the storage write permission. playVideoWithPermission
 * and openWithPermission act at once when the permission is held; otherwise they park the action
 * in a static pending field and ask with request code 8 or 7. The activity must pass its result to
 * onRequestPermissionsResult, which runs the parked action on a grant, picks the refused or denied
 * callback otherwise, and then clears the field. Each code has its own field, so both flows can
 * wait together, but a second request on one code replaces the first.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.ixtevo.ff.download.PathTask;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class OfflineVideoPermissions {

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final String[] storagePermissionsAlt = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Set only while a code 8 request awaits its result; being static it outlives the activity
     * instance, which is why the parked action holds the activity weakly.
     */
    private static GrantableRequest pendingViewAction;
    /**
     * Same role as pendingViewAction, for request code 7.
     */
    private static GrantableRequest pendingAction;

    static void onRequestPermissionsResult(OfflineVideoActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                // For apps targeting below API 23 grantResults is not relied on; the live
                // permission state is read again and a miss ends in the denied callback.
                if (PermissionUtils.getTargetSdkVersion(context) < 23
                        && !PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
                    context.onWritePermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingViewAction != null) {
                        pendingViewAction.grant();
                    }
                } else {
                    // When the system would no longer show a rationale, usually after the user
                    // turned off further prompts, the refused callback runs; otherwise the plain
                    // denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissionsAlt)) {
                        context.onWritePermissionRefused();
                    } else {
                        context.onWritePermissionDenied();
                    }
                }

                // Cleared after a grant or a denial so the parked action cannot run again on a
                // later code 8 result.
                pendingViewAction = null;

                break;
            case 7:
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

                pendingAction = null;
        }
    }

    /**
     * Both titles and the URL are captured in the parked action, so playback after a grant uses
     * the values from this call.
     */
    static void playVideoWithPermission(OfflineVideoActivity context, View view, String title_1, String title_2, String url) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissionsAlt)) {
            context.playVideo(view, title_1, title_2, url);
        } else {
            pendingViewAction = new OfflineViewAction(context, view, title_1, title_2, url);
            ActivityCompat.requestPermissions(context, storagePermissionsAlt, 8);
        }
    }

    static void openWithPermission(OfflineVideoActivity context, PathTask item) {
        if (PermissionUtils.hasSelfPermissions((Context) context, storagePermissions)) {
            context.startPlayback(item);
        } else {
            // The PathTask is held strongly; only the activity is weak.
            pendingAction = new OfflinePlayAction(context, item);
            ActivityCompat.requestPermissions(context, storagePermissions, 7);
        }
    }

    /**
     * Keeps the activity and view through WeakReferences so the static pending field does not hold
     * them after the activity is destroyed; if it is gone, the action does nothing.
     */
    private static final class OfflineViewAction implements GrantableRequest {
        private final WeakReference<OfflineVideoActivity> activityRef;
        private final WeakReference<View> viewRef;
        private final String title1;
        private final String title2;
        private final String url;

        private OfflineViewAction(OfflineVideoActivity context, View view, String title_1, String title_2, String url) {
            this.activityRef = new WeakReference<>(context);
            this.viewRef = new WeakReference<>(view);
            this.title1 = title_1;
            this.title2 = title_2;
            this.url = url;
        }

        @Override
        public void grant() {
            OfflineVideoActivity context = activityRef.get();
            if (context != null) {
                // Only the activity is null-checked; the view is passed as whatever its weak
                // reference still yields, which may be null.
                context.playVideo(viewRef.get(), title1, title2, url);
            }
        }
    }

    /**
     * Parked action for code 7; on grant it starts playback of the stored item, but only while the
     * activity is still reachable.
     */
    private static final class OfflinePlayAction implements GrantableRequest {

        private final WeakReference<OfflineVideoActivity> activityRef;
        private final PathTask item;

        private OfflinePlayAction(OfflineVideoActivity context, PathTask item) {
            activityRef = new WeakReference<>(context);
            this.item = item;
        }

        @Override
        public void grant() {
            OfflineVideoActivity context = activityRef.get();
            if (context != null) {
                context.startPlayback(item);
            }
        }
    }
}
