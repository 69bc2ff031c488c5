/*
 * Watches connectivity broadcasts and reports only real changes. The constructor registers this
 * receiver and records the current state. Each broadcast compares a fresh check against that
 * stored value, and only on a difference notifies the listener and posts a ConnectivityEvent on
 * the default EventBus.
 */
package com.ixtevo.ff.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixtevo.ff.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态监听
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface ConnectivityListener {
        public void onConnectivityChanged(boolean connected);
    }

    public static class ConnectivityEvent {
        boolean connected;

        public ConnectivityEvent(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    Context context;
    ConnectivityListener listener;
    /**
     * Last reported state, seeded at construction, so a broadcast that repeats the current state
     * fires nothing.
     */
    boolean connected;

    public NetworkReceiver(Context context, ConnectivityListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(this, filter);
        connected = NetworkUtils.isNetworkAvailable(this.context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener nothing happens at all: no EventBus post and no update of the stored
        // state.
        if (listener != null) {
            boolean bConnected = NetworkUtils.isNetworkAvailable(this.context);
            if (bConnected != connected) {
                connected = bConnected;
                listener.onConnectivityChanged(connected);
                EventBus.getDefault().post(new ConnectivityEvent(connected));
            }
        }
    }
}
