package com.ixtevo.ff.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import d.a.b_2;

/**
 * Request code 11 links requestStorage to its result handler; a result with any other code is
 * ignored.
 */
final class PostBasePermissions {

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    static void requestStorage(PostBaseActivity context) {
        if (b_2.a((Context) context, storagePermissions)) {
            context.pickImage();
        } else {
            ActivityCompat.requestPermissions(context, storagePermissions, 11);
        }
    }

    static void onRequestPermissionsResult(PostBaseActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // Below API 23 the permission is checked again directly; if it is absent the
                // result counts as denied.
                if (b_2.a(context) < 23
                        && !b_2.a((Context) context, storagePermissions)) {
                    context.onWriteStorageDenied();
                    return;
                }

                if (b_2.a(grantResults)) {
                    context.pickImage();
                } else {
                    // A false rationale check after a denial takes the never-asked path instead of
                    // the denied path.
                    if (!b_2.a(context, storagePermissions)) {
                        context.onWriteStorageNeverAsked();
                    } else {
                        context.onWriteStorageDenied();
                    }
                }

                break;
        }
    }

}
