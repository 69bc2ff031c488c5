/*
 * Stand-in for the Baidu map SDK's MapView. There are no map tiles here: the view draws a plain
 * background and the markers of its BaiduMap, placed around the map's centre by their distance
 * from it at the zoom level (256 << zoom pixels to 360 degrees).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360;
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            float x = (float) (getWidth() / 2 + (marker.position.longitude - map.center.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2 - (marker.position.latitude - map.center.latitude) * pixelsPerDegree);
            Bitmap icon = marker.icon == null ? null : BitmapFactory.decodeResource(getResources(), marker.icon.resId);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 12, paint);
            }
        }
    }
}
