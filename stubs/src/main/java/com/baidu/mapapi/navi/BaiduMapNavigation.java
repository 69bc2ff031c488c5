/*
 * Stand-in for the Baidu map SDK's BaiduMapNavigation. There is no map app here: the route is
 * handed on as a VIEW intent "navi:route?start=lat,lng&startName=..&end=lat,lng&endName=..",
 * which is logged and started from the given context; a route without both points is refused.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("route needs a start and an end point");
        }
        Uri route = new Uri.Builder().scheme("navi").authority("route")
                .appendQueryParameter("start", option.startPoint.toString())
                .appendQueryParameter("startName", option.startName)
                .appendQueryParameter("end", option.endPoint.toString())
                .appendQueryParameter("endName", option.endName)
                .build();
        Log.i("BaiduMapNavigation", route.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, route);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
