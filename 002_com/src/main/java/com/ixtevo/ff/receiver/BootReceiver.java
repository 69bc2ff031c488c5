/*
 * Starts CoreService on every broadcast it receives, without checking the intent's action.
 */
package com.ixtevo.ff.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.ff.service.CoreService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CoreService.start(context);
    }
}
