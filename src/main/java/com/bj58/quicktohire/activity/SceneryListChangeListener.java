package com.bj58.quicktohire.activity;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.CitySceneryBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

/**
 * This listener refreshes HomeActivity's scenery list whenever the observed results change.
 */
class SceneryListChangeListener implements RealmChangeListener<RealmResults<CitySceneryBean>> {

    final HomeActivity activity;

    SceneryListChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmResults<CitySceneryBean> citySceneryBeen) {
        Logger.logInfo(HomeActivity.class, "hanxiao updated");
        List<CitySceneryBean> newList = activity.realm.copyFromRealm(citySceneryBeen);
        // The list is cleared and refilled in place, so the adapter keeps the same list instance.
        activity.sceneryList.clear();
        activity.sceneryList.addAll(newList);
        activity.sceneryAdapter.notifyDataSetChanged();
    }
}
