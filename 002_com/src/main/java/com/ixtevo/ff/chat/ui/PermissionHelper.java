/*
 * Asks for the permissions each chat action needs and then calls back into the chat activity:
 * storage for the album, camera and storage for the camera, and microphone and storage for voice.
 * Each request method runs the granted action at once when every permission is already held.
 * Otherwise it asks the system, tagging the request with its own code. handlePermissionResult
 * takes the activity's result, matches it by that code, and runs the same action or shows the
 * matching denied tip.
 */
package com.ixtevo.ff.chat.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission flows of the chat screen: the album needs storage, the camera the camera and
 * storage, voice the microphone and storage. Granted, the album opens (pauseMoreLayout), the
 * camera opens (resumeMoreLayout) or voice input may start (onHostStart); refused, a tip shows.
 */
final class PermissionHelper {
    private static final String[] STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] AUDIO = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These codes must stay distinct from each other and from the activity's other requests,
     * because results are told apart by code alone.
     */
    private static final int REQUEST_STORAGE = 4;
    private static final int REQUEST_CAMERA = 5;
    private static final int REQUEST_AUDIO = 6;

    static void requestStoragePermission(ChattingActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE)) {
            activity.pauseMoreLayout();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
        }
    }

    static void requestCameraPermission(ChattingActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA)) {
            activity.resumeMoreLayout();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA, REQUEST_CAMERA);
        }
    }

    static void requestAudioAndStorage(ChattingActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, AUDIO)) {
            activity.onHostStart();
        } else {
            ActivityCompat.requestPermissions(activity, AUDIO, REQUEST_AUDIO);
        }
    }

    static void handlePermissionResult(ChattingActivity activity, int requestCode, int[] grantResults) {
        // verifyPermissions is true only when every entry is granted, and an empty result array
        // counts as refused.
        boolean granted = PermissionUtils.verifyPermissions(grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (granted) {
                    activity.pauseMoreLayout();
                } else {
                    activity.showPicStoragePermissionDenied();
                }
                break;
            case REQUEST_CAMERA:
                if (granted) {
                    activity.resumeMoreLayout();
                } else {
                    activity.showPicPermissionDenied();
                }
                break;
            case REQUEST_AUDIO:
                if (granted) {
                    activity.onHostStart();
                } else {
                    activity.showVoicePermissionDenied();
                }
                break;
            // Results of any other request are ignored, so the activity can pass all of its
            // results here.
            default:
                break;
        }
    }
}
