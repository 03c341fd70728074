/*
 * Copies Realm query results into the activity's spots list each time they change, then tells
 * spotAdapter to redraw.
 */
package com.bj58.quicktohire.activity;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.SpotBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

/**
 * 查询到spotBean时回调
 */
class SpotBeanQueryCallback implements RealmChangeListener<RealmResults<SpotBean>> {
    final SceneryMapActivity mapActivity;

    SpotBeanQueryCallback(SceneryMapActivity activity){
        this.mapActivity = activity;
    }

    @Override
    public void onChange(RealmResults<SpotBean> spotBeans) {
        // copyFromRealm returns unmanaged copies, so later Realm changes do not alter the objects
        // held in spots.
        List<SpotBean> spotBeanlist = this.mapActivity.realm.copyFromRealm(spotBeans);
        // An empty result leaves the current spots and the adapter untouched.
        if(!spotBeanlist.isEmpty()){

            // Markers are drawn only on the first non-empty load and only when useMap is set;
            // later loads replace the list contents without redrawing markers.
            if(mapActivity.spots.size() == 0){
                this.mapActivity.spots.addAll(spotBeanlist);
                if(this.mapActivity.useMap) {
                    this.mapActivity.showSceneryMarkers();
                }
            }
            else {
                this.mapActivity.spots.clear();
                this.mapActivity.spots.addAll(spotBeanlist);
            }
            this.mapActivity.spotAdapter.notifyDataSetChanged();
            Logger.logInfo(SceneryMapActivity.class, "spotBeanlist adapter notifydatasetchanged");
        }
    }
}
