/*
 * Gates the share-picture action of LolMatchActivity behind the write-external-storage permission.
 * requestStoragePermission calls showSharePic at once if the permission is held, otherwise it asks
 * the system with request code 6. The activity must pass the result to handlePermissionResult with
 * that same code, which then shows the picture, a denial message or the never-ask-again message.
 */
package com.ixtevo.ff.ui.lol;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LolMatchPermissions {

  private static final String[] STORAGE_PERMISSIONS = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  static void requestStoragePermission(LolMatchActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.showSharePic();
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 6);
    }
  }

  static void handlePermissionResult(LolMatchActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 6:
        // For apps targeting below M, the real permission state is checked directly instead of
        // reading grantResults.
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
            && !PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
          activity.showStorageDenied();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.showSharePic();
          } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showStorageDenied();
          } else {
            activity.showStorageDeniedForever();
          }
        }
        break;
      default:
        break;
    }
  }
}
