/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here: the
 * device's position is a setting, the system property "baidu.location" in the form
 * "latitude,longitude,city,cityCode,street,streetNumber" (default: People's Square, Shanghai).
 * While started, the client hands that fix to its listeners on the main thread, again every scan
 * span; an unreadable setting gives a fix without coordinates or address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String SETTING = "baidu.location";
    private static final String DEFAULT = "31.2304,121.4737,上海市,289,人民大道,200号";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = readSetting();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation readSetting() {
        String[] parts = System.getProperty(SETTING, DEFAULT).split(",", -1);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            if (!option.needAddress || parts.length < 6) {
                return new BDLocation(latitude, longitude, null, null, null, null);
            }
            return new BDLocation(latitude, longitude, parts[2], parts[3], parts[4], parts[5]);
        } catch (RuntimeException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null, null);
        }
    }
}
