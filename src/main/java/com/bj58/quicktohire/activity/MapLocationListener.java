/*
 * Shows each location fix on the map: it builds MyLocationData from the fix's latitude and
 * longitude plus the heading held by the activity, sets it on baiduMap, and keeps the fix in the
 * activity's location field.
 */
package com.bj58.quicktohire.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

/**
 * 当前位置坐标监听
 */
public class MapLocationListener implements BDLocationListener {
    final SceneryMapActivity mapActivity;

    public MapLocationListener(SceneryMapActivity activity) {
        this.mapActivity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mapActivity.mapView == null)
            return;

        // heading is the value SceneryMapSensorListener last stored; it is only read here.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(mapActivity.heading).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        // 获取当前坐标
        mapActivity.baiduMap.setMyLocationData(locData);
        mapActivity.location = location;
    }
}
