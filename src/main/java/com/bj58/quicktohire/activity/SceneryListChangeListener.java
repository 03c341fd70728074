package com.bj58.quicktohire.activity;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.CitySceneryBean;

import io.realm.ab;
import io.realm.ap;

import java.util.List;

/**
 * This listener refreshes HomeActivity's scenery list whenever the observed results change.
 */
class SceneryListChangeListener implements ab<ap<CitySceneryBean>> {

    final HomeActivity activity;

    SceneryListChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ap<CitySceneryBean> citySceneryBeen) {
        Logger.logInfo(HomeActivity.class, "hanxiao updated");
        List<CitySceneryBean> newList = activity.realm.c(citySceneryBeen);
        // The list is cleared and refilled in place, so the adapter keeps the same list instance.
        activity.sceneryList.clear();
        activity.sceneryList.addAll(newList);
        activity.sceneryAdapter.notifyDataSetChanged();
    }
}
