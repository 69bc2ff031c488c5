/*
 * Shows the netbar on a Baidu map and offers route navigation to it. launch serialises the netbar
 * bean into the intent. onCreate reads it back, fills the name and address labels and, if the bean
 * is present, centres the map on its coordinates with a marker. The map view is given the
 * activity's resume, pause and destroy calls. Tapping the route row builds a navigation request
 * from the current location to the stored point and hands it to Baidu map navigation, showing a
 * failure toast if anything throws.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationInfo;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;

/**
 * 网吧地图界面.显示网吧位置
 *
 */
public class NetbarMapActivity extends BaseActivity2 {

  @BindView(R.id.map) MapView mapView;
  @BindView(R.id.layout_address) LinearLayout layoutAddress;
  @BindView(R.id.tv_name) AppCompatTextView tvName;
  @BindView(R.id.tv_address) AppCompatTextView tvAddress;
  @BindView(R.id.layout_route) LinearLayout layoutRoute;

  private BaiduMap baiduMap;
  /**
   * Set only by showOnMap and used as the route end point, so it stays null when no netbar was
   * passed.
   */
  private LatLng point;

  private NetbarBean netbar;

  private void showNetbarInfo() {
    if (netbar != null) {
      tvName.setText(netbar.getFname());
      tvAddress.setText(netbar.getFaddress());
    }
  }

  public static void launch(Activity activity, NetbarBean netbar) {
    Intent intent = new Intent(activity, NetbarMapActivity.class);
    intent.putExtra("netbar_info", netbar);
    activity.startActivity(intent);
  }

  private void showOnMap() {
    if (netbar != null) {
      // The bean's flat and flon values are passed as latitude and longitude, in that order.
      LatLng ll = new LatLng(netbar.getFlat(), netbar.getFlon());
      point = ll;
      Logger.debug("NetbarMapActivity", "point=" + point);
      // Centres the map on the point at zoom level 16.
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, 16);
      baiduMap.setMapStatus(mapStatusUpdate);

      BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_point);
      MarkerOptions options = new MarkerOptions().icon(bitmap).position(ll);
      baiduMap.addOverlay(options);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_netbar_map);
    ButterKnife.bind(this);
    setTitle(R.string.netbar_map);
    // Null when the intent carries no netbar_info extra; both display steps below then do nothing.
    netbar = (NetbarBean) getIntent().getSerializableExtra("netbar_info");
    baiduMap = mapView.getMap();
    showNetbarInfo();
    showOnMap();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Forwarded so the map view is destroyed, paused and resumed together with the activity.
    mapView.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @OnClick(R.id.layout_route)
  void onRouteClick(View view) {
    if (netbar != null) {
      try {
        // Any exception in this block, from reading the location through opening navigation, is
        // caught below and reported with a toast instead of propagating.
        LocationInfo info = LocationHelper.currentLocation();
        LatLng startPoint = new LatLng(info.getLatitude(), info.getLongitude());
        NaviParaOption para = new NaviParaOption();
        para.startName(getString(R.string.route_start)).startPoint(startPoint)
            .endName(netbar.getFname()).endPoint(point);
        BaiduMapNavigation.openBaiduMapNavi(para, this);
      } catch (Exception e) {
        Logger.debug("NetbarMapActivity", "e=" + e.getMessage());
        UiUtils.showToastRes(this, R.string.route_fail_info);
      }
    }
  }
}
