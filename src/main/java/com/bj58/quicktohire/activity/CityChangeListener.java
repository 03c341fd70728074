package com.bj58.quicktohire.activity;

import android.view.View;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.CityBean;

import io.realm.RealmChangeListener;

/**
 * This listener fills HomeActivity's city banner from the changed CityBean.
 */
class CityChangeListener implements RealmChangeListener<CityBean> {

    final HomeActivity activity;

    CityChangeListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChange(CityBean cityBeen) {
        Logger.logInfo(HomeActivity.class, "hanxiao3 id name is "
                + cityBeen.realmGet$id() + cityBeen.realmGet$name() + cityBeen.realmGet$pic());
        // The banner is made visible when a city arrives, before its texts are set.
        activity.bannerLayout.setVisibility(View.VISIBLE);
        activity.cityNameText.setText(cityBeen.realmGet$name());
        activity.cityPinyinText.setText(cityBeen.realmGet$ename());
        activity.citySynopsisText.setText(cityBeen.realmGet$synopsis());
    }
}
