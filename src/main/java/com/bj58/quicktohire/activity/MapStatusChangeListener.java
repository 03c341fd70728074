/*
 * Calls showMapStatus on the activity at the start, on every intermediate step and at the end of
 * each map status change, so the status display follows the map while it moves.
 */
package com.bj58.quicktohire.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final SceneryMapActivity mapActivity;

    MapStatusChangeListener(SceneryMapActivity activity){
        this.mapActivity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        this.mapActivity.showMapStatus();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        this.mapActivity.showMapStatus();
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        this.mapActivity.showMapStatus();
    }
}
