/*
 * Keeps the core service running by scheduling a repeating wake-up alarm whose broadcast comes
 * back to this receiver, which then starts CoreService each time it fires.
 */
package com.ixtevo.ff.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.service.CoreService;

public class AlarmReceiver extends BroadcastReceiver {

    public static void scheduleAlarm(Context context) {
        AlarmManager m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (m != null) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            // FLAG_CANCEL_CURRENT with the fixed request code 0 replaces the earlier pending
            // broadcast, so calling scheduleAlarm again swaps the alarm instead of adding one.
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // First fire is 300000 ms (five minutes) from now, then every five minutes; RTC_WAKEUP
            // wakes the device to deliver it.
            m.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300000, 300000, sender);
        }
    }

    final String tag = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(tag, "onReceive");
        CoreService.start(context);
    }
}
