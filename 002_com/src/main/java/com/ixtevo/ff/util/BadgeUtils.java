/*
 * Keeps the launcher icon's unread badge in step with the chat unread total. On Samsung devices
 * updateBadge sends a BADGE_COUNT_UPDATE broadcast naming the package and launcher activity, but
 * only when the count changed. On Xiaomi devices setMiuiBadge attaches the count to a Notification
 * through reflection. Both cap the count at 99, and each brand check is cached in a static field
 * after its first call.
 */
package com.ixtevo.ff.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionManager;

import java.lang.reflect.Field;

public class BadgeUtils {
    /**
     * Last count broadcast; it starts at 0, so a first update with 0 sends nothing.
     */
    private static int badgeCount = 0;
    private static Boolean xiaomiCache = null;
    private static Boolean samsungCache = null;

    private static String getLauncherActivityName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tries default-only matches first, then falls back to any matching launcher activity.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }
        return resolveInfo.activityInfo.name;
    }

    // 设置小米角标
    public static void setMiuiBadge(Notification mNotification) {
        int badge = getUnreadCount();
        if (badge > 99) {
            badge = 99;
        }
        try {
            // Reflection on MIUI-only classes; on other systems Class.forName or getField throws,
            // and the empty catch leaves the notification unchanged.
            Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, badge);// 设置信息数
            field = mNotification.getClass().getField("extraNotification");
            field.setAccessible(true);
            field.set(mNotification, miuiNotification);
        } catch (Exception e) {
        }
    }

    public static void updateBadge(Context context, int unreadCount) {
        if (context == null || !isSamsung()) return;
        // Compares the uncapped count, so with badgeCount at 99 a new count of 150 is not equal
        // and sends 99 again.
        if (badgeCount == unreadCount) {
            return;
        }
        if (unreadCount > 99) {
            unreadCount = 99;
        }
        badgeCount = unreadCount;
        sendBadgeBroadcast(context, badgeCount);
    }

    public static boolean isXiaomi() {
        if (xiaomiCache == null) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                xiaomiCache = true;
            } else {
                xiaomiCache = false;
            }
        }
        return xiaomiCache;
    }

    public static int getUnreadCount() {
        ChatController chatController = SessionManager.getChatManager();
        // getTotalCount(2) returns a long that is cast to int; with no chat controller the count
        // is 0.
        int count = (int) (chatController != null ? chatController.getCacheFacade().getTotalCount(2) : 0L);
        return count;
    }

    private static void sendBadgeBroadcast(Context context, int unreadCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", unreadCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherActivityName(context));
        context.sendBroadcast(intent);
    }

    public static void refreshBadge() {
        // Uses the application instance as the Context for the broadcast.
        updateBadge(FFApplication.getInstance(), getUnreadCount());
    }

    private static boolean isSamsung() {
        if (samsungCache == null) {
            if (Build.BRAND.equalsIgnoreCase("samsung")) {
                samsungCache = true;
            } else {
                samsungCache = false;
            }
        }
        return samsungCache;
    }
}
