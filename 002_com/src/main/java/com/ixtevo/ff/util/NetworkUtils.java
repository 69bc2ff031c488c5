/*
 * Checks connectivity through ConnectivityManager; both methods return false when the service is
 * missing.
 */
package com.ixtevo.ff.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            // Looks only at the Wi-Fi network, whichever network is active.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(wifiInfo != null && wifiInfo.isConnected()) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)(context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo active = null;

        // a failing lookup counts as no network
        try {
            active = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ignored) { }

        // An active network must exist and report itself both available and connected.
        return active != null && active.isAvailable() && active.isConnected();
    }
}
