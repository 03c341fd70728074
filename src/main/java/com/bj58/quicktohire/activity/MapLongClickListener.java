/*
 * On a long press, stores the pressed point as the activity's mapTarget and only then calls
 * showMapStatus, so the call sees the new target.
 */
package com.bj58.quicktohire.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
    final SceneryMapActivity mapActivity;

    MapLongClickListener(SceneryMapActivity activity){
        this.mapActivity = activity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        this.mapActivity.mapTarget = latLng;
        this.mapActivity.showMapStatus();
    }
}
