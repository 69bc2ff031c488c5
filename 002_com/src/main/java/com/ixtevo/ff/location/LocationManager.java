/*
 * Runs a single Baidu LocationClient that asks for a low-power fix with address data, stores a
 * successful result through LocationHelper and reports progress as LocationStateEvent posts on the
 * default EventBus. A run begins with start, which posts START. It ends in stop, which posts STOP,
 * after either a fix with city and street names (preceded by SUCCESS) or five callbacks without
 * one (preceded by FAILED). manualFlag, failCount and lastLocateTime are shared between the
 * listener and these methods; startIfStale uses the time of the last success to skip runs less
 * than a minute apart.
 */
package com.ixtevo.ff.location;

import android.Manifest;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.util.PermissionUtils;
import com.ixtevo.ff.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class LocationManager {
    private LocationClient locationClient;
    private long lastLocateTime;
    private boolean manualFlag;
    private int failCount = 0;
    /**
     * Each callback is either a success that ends the run or one more failed attempt.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Logger.debug("LocationManager", "latitude=" + latitude + ", longitude=" + longitude);

                String cityName = location.getCity();
                String cityCode = location.getCityCode();
                String streetName = location.getStreet();
                String streetNum = location.getStreetNumber();
                Logger.debug("LocationManager", "cityName=" + cityName + ", cityCode=" + cityCode);
                Logger.debug("LocationManager", "streetName=" + streetName + ", streetNumber=" + streetNum);

                // A fix counts only if it has both a city and a street name; coordinates alone are
                // handled as a failure.
                if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(streetName)) {
                    // record last locate time
                    lastLocateTime = System.currentTimeMillis();

                    LocationInfo info = new LocationInfo(latitude, longitude);
                    CityLocation city = new CityLocation(cityName, cityCode);
                    StreetAddress street = new StreetAddress(streetName, streetNum);

                    // 存储当前用户定位
                    LocationHelper.saveLocation(info);
                    LocationHelper.saveCity(city);
                    LocationHelper.saveStreet(street.getFullAddress());

                    // clear cached data that triggered by manual location
                    if (manualFlag) {
                        // After a manual fix the suggestion cache is cleared so LocationHelper
                        // reads the freshly saved coordinates and street instead.
                        LocationHelper.setCachedResult(null);
                    }

                    // 定位完成，发送通知
                    EventBus.getDefault().post(new LocationStateEvent(LocationStateEvent.STATE_SUCCESS, manualFlag));

                    // SUCCESS is posted before stop because stop clears manualFlag; the STOP event
                    // that follows always carries false.
                    stop();
                    return;
                }
            }
            // 定位失败时重试5次才停止
            failCount ++;
            // Equality is enough because stop resets failCount to 0, so FAILED is posted once per
            // run.
            if (failCount == 5) {
                EventBus.getDefault().post(new LocationStateEvent(LocationStateEvent.STATE_FAILED, manualFlag));
                stop();
            }
        }
    };

    /**
     * volatile for the double-checked creation in getInstance.
     */
    private volatile static LocationManager INSTANCE;

    private LocationManager() {
        initClient();
    }

    public static LocationManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LocationManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new LocationManager();
            }
        }
        return INSTANCE;
    }

    private void initClient() {
        locationClient = new LocationClient(FFApplication.getInstance());

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);    // 设置定位模式
        option.setOpenGps(false);
        option.setCoorType("gcj02ll");  // 国测局加密
        // 设置定位结果包含地址信息
        option.setIsNeedAddress(true);
        // 设置发起请求后等待结果超时的时间
        option.setTimeOut(1000);
        // A scan span asks the client for repeated results, which is what lets failures be counted
        // across callbacks.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(locationListener);
    }

    public void start(boolean manual) {
        Logger.debug("LocationManager", "start manualFlag=" + manual);
        failCount = 0;
        manualFlag = manual;

        EventBus.getDefault().post(new LocationStateEvent(LocationStateEvent.STATE_START, manualFlag));

        ArrayList<String> locationPermissions = new ArrayList<String>() {{
            add(Manifest.permission.ACCESS_FINE_LOCATION);
            add(Manifest.permission.READ_PHONE_STATE);
        }};
        // If either permission is denied the client is not started, and only the START event has
        // been posted for this call.
        if (PermissionUtils.hasDeniedPermission(FFApplication.getInstance(), locationPermissions)) {
            manualFlag = false;
            return;
        }

        // Calling start while the client runs only resets failCount and updates manualFlag.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void startIfStale() {
        // lastLocateTime starts at 0, so the first call always starts a run; later ones need at
        // least 60000 ms since the last success and no manual run in progress.
        if (!manualFlag && System.currentTimeMillis() - lastLocateTime >= 60 * 1000) {
            start(false);
        }
    }

    public void stop() {
        Logger.debug("LocationManager", "stop");
        failCount = 0;
        manualFlag = false;

        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }

        EventBus.getDefault().post(new LocationStateEvent(LocationStateEvent.STATE_STOP, manualFlag));
    }
}
