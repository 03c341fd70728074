/*
 * Refreshes the map status display on a plain map tap by calling showMapStatus on the activity;
 * taps on points of interest are not handled and return false.
 */
package com.bj58.quicktohire.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final SceneryMapActivity mapActivity;

    MapClickListener(SceneryMapActivity activity){
        this.mapActivity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.mapActivity.showMapStatus();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
