/*
 * Drives one status-bar notification, identified by the id given at construction, through the
 * stages of an update download: an ongoing notice, a progress bar, and a final result or install
 * prompt. Every call changes the same NotificationCompat.Builder, so the icon, content intent and
 * other settings left by one call carry over to the next unless that call overwrites them. Each
 * public method catches and prints any exception, so a failing notification never reaches the
 * caller.
 */
package com.ixtevo.ff.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.util.FileUtils;

public class DownloadNotification {
    /**
     * Serves as the notification id and as the PendingIntent request code, so each call replaces
     * its own earlier notification and pending intent.
     */
    private int notificationId;

    Context context;

    NotificationCompat.Builder builder;

    NotificationManager notificationManager;

    public DownloadNotification(int notificationId, Context context) {
        this.notificationId = notificationId;
        this.context = context;

        initBuilder();
    }

    /**
     * Creates the shared builder with the app's small icon and looks up the system
     * NotificationManager; called from the constructor and by any method that finds the builder
     * null.
     */
    private void initBuilder() {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(FileUtils.getNotificationIcon());

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showResult(int titleRes, int messageRes) {
        try {
            if(builder == null) {
                initBuilder();
            }

            String title = context.getString(titleRes);
            String message = context.getString(messageRes);

            builder.setTicker(message);
            builder.setContentTitle(title);
            builder.setContentText(message);
            // A max and progress of zero, with indeterminate off, removes any progress bar left by
            // updateProgress.
            builder.setProgress(0, 0, false);
            builder.setAutoCancel(true);

            Intent intent = new Intent(context, SettingActivity.class);
            // Carries download_result = 2 to SettingActivity; FLAG_ACTIVITY_CLEAR_TOP finishes any
            // activities above an existing SettingActivity in the task instead of stacking a new
            // one.
            intent.putExtra("download_result", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but replaces its extras
            // with this intent's, so the newest extras are delivered.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            // Cancelling before notifying removes the old notification, so the result is posted as
            // a new one; updateProgress skips this step and updates in place.
            notificationManager.cancel(notificationId);
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showInstall(int titleRes, int messageRes, String apkPath) {
        try {
            if(builder == null) {
                initBuilder();
            }

            String title = context.getString(titleRes);
            String message = context.getString(messageRes);

            builder.setTicker(message);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setProgress(0, 0, false);
            builder.setAutoCancel(true);

            // One intent backs both the notification tap and the immediate install launch at the
            // end.
            Intent intent = FileUtils.createInstallIntent(context, apkPath);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            notificationManager.cancel(notificationId);
            notificationManager.notify(notificationId, builder.build());

            // Launches the installer right away, after the notification is posted, so the
            // notification remains a second way to start the same install.
            FileUtils.startInstall(context, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showOngoing(int titleRes, int messageRes, int tickerRes) {
        try {
            if(builder == null) {
                initBuilder();
            }

            String title = context.getString(titleRes);
            String message = context.getString(messageRes);

            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setProgress(0, 0, false);
            builder.setTicker(context.getString(tickerRes));
            // Not auto-cancel, so tapping the ongoing notice opens SettingActivity without
            // removing the notice.
            builder.setAutoCancel(false);

            Intent intent = new Intent(context, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            notificationManager.cancel(notificationId);
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateProgress(int titleRes, int progress, int totalSize) {
        try {
            // Integer division truncates to one decimal place before the float divide; e.g.
            // 1,572,864 bytes gives 15,728,640 / 1024 / 1024 = 15, then 15 / 10.0f = 1.5.
            float progressMB = progress * 10 / 1024 / 1024 / 10.0f;
            float totalMB = totalSize * 10 / 1024 / 1024 / 10.0f;

            // Only a fresh builder gets the settings intent and non-auto-cancel here; otherwise
            // the values left by the previous showOngoing call are kept.
            if(builder == null) {
                initBuilder();

                Intent intent = new Intent(context, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(false);
            }

            String title = context.getString(titleRes);
            // Multiplying by 100L does the math in long so large byte counts don't overflow; a
            // totalSize of zero throws ArithmeticException, which the catch swallows. E.g.
            // 1,572,864 of 6,291,456 gives 25 and "25% 1.5MB/6.0MB".
            int percent = (int) (progress * 100L / totalSize);
            String message = percent + "% " + progressMB + "MB/" + totalMB + "MB";
            // The assembled text is inserted into the download_update_progress format string.
            message = context.getString(R.string.download_update_progress, message);

            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setProgress(totalSize, progress, false);

            // No cancel here, so repeated calls update the same notification in place.
            notificationManager.notify(notificationId, builder.build());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismiss() {
    }
}
