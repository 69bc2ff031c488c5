/*
 * Runtime permission helpers: check whether permissions are denied, and show a dialog whose
 * positive button opens this app's system settings page so the user can grant them.
 */
package com.ixtevo.ff.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.ixtevo.ff.R;

import java.util.List;

public class PermissionUtils {
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's details page in system settings.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
    
    public static void showPermissionDialog(final Context context, int messageResId) {
        // Passes null, so Cancel only dismisses the dialog.
        showPermissionDialogWithListener(context, messageResId, null);
    }

    public static void showPermissionDialogWithListener(final Context context,
                                            int messageResId, DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageResId);
        // The caller's listener runs only for Cancel; the positive button always opens the app
        // settings.
        builder.setNegativeButton(R.string.cancel, onClickListener);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(context);
            }
        });
        builder.show();
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        // True only for PERMISSION_DENIED; a granted permission gives false.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first denied permission; an empty list returns false.
     */
    public static boolean hasDeniedPermission(Context context, List<String> permissions) {
        boolean denied = false;
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                denied = true;
                break;
            }
        }

        return denied;
    }
}
