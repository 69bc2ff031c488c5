/*
 * Adds a home-screen shortcut to WelcomeActivity through launcher broadcasts. showShortcutTip
 * offers it once, using a stored flag; createShortcut checks its inputs, broadcasts removal of any
 * shortcut with the same name and target, then broadcasts the install.
 */
package com.ixtevo.ff.util;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.main.WelcomeActivity;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.log.Logger;

public class ShortcutUtil {
    public static void showShortcutTip(final Context context) {
        boolean isShow = PublicStorage.getBooleanOrDefault(
                "is_show_shortcut_tip", true);
        if (isShow) {
            // The flag is cleared before the dialog shows, so choosing Cancel or dismissing it
            // still keeps the tip from appearing again.
            PublicStorage.putBoolean("is_show_shortcut_tip", false);

            new AlertDialog.Builder(context).setMessage(R.string.create_shortcut_tip)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String className = WelcomeActivity.class.getName();
                            createShortcut(context, className, R.string.app_name,
                                    R.mipmap.ic_launcher);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    public static void createShortcut(Context context, String className,
                                      int nameResId, int iconResId) {
        // Without a package name the target component can't be built, so it logs and returns.
        String packageName = DeviceInfo.getPackageName(context);
        if (TextUtils.isEmpty(packageName)) {
            Logger.error("ShortcutUtil", "createShortcut packageName is null");
            return;
        }

        String appName = context.getString(nameResId);
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, iconResId);
        // Logs and stops rather than broadcasting a shortcut with no name or icon.
        if (appName == null || iconResource == null) {
            Logger.error("ShortcutUtil", "createShortcut appName="
                    + appName + ", iconResource=" + iconResource);
            return;
        }

        // Removal and install use the same name and component, sent in that order, so a launcher
        // that honours both ends with a single shortcut.
        removeShortcut(context, packageName, className, nameResId);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));

        // The launcher install broadcast; "duplicate" false asks the launcher not to add a copy
        // when one already exists.
        Intent newIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        newIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        newIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
        newIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        newIntent.putExtra("duplicate", false);

        context.sendBroadcast(newIntent);
    }

    /**
     * Builds the launcher intent for the component with NEW_TASK and CLEAR_TOP flags and
     * broadcasts UNINSTALL_SHORTCUT with the name from nameResId.
     */
    public static void removeShortcut(Context context, String packageName,
                                      String className, int nameResId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setComponent(new ComponentName(packageName, className));

        Intent removeIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameResId));
        removeIntent.putExtra("duplicate", false);
        context.sendBroadcast(removeIntent);
    }
}
