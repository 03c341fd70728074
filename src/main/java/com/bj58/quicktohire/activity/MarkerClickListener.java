/*
 * Handles a tap on a map marker by finding the marker's index in the activity's markers list,
 * which is read in parallel with spots, then either opens the spot's article or passes the spot on
 * to playSpot.
 */
package com.bj58.quicktohire.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.bj58.quicktohire.model.SpotBean;

/**
 * 地图标记点击监听
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final SceneryMapActivity mapActivity;

    MarkerClickListener(SceneryMapActivity activity){
        this.mapActivity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        int index = this.mapActivity.markers.indexOf(marker);
        // A marker that is not in the list gives index -1 and is ignored.
        if(index >= 0){
            // List rows sit one ahead of marker indexes, so marker 0 scrolls to row 1.
            this.mapActivity.scrollToPosition(index + 1);

            SpotBean spotBean = this.mapActivity.spots.get(index);

            // playState 1 opens the article with the spot's picture, name and content; any other
            // state goes to playSpot.
            if(spotBean.playState == 1){
                //点击打开文章
                this.mapActivity.openDetail(
                        spotBean.realmGet$listpic(),
                        spotBean.realmGet$name(),
                        spotBean.realmGet$content(),
                        index
                );
            }
            else {
                //决定要不要播放
                this.mapActivity.playSpot(index);
            }
        }
        return false;
    }
}
