/*
 * Repeats the splash screen's location request until a fix carries a city name, then logs the city
 * name and code and stops the client held by AppStart.
 */
package com.bj58.quicktohire.activity.guide;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bj58.common.utils.Logger;

public class AppStartLocationListener implements BDLocationListener {
    final AppStart appStart;


    public AppStartLocationListener(AppStart appStart) {
        this.appStart = appStart;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if(location.getCity() == null){
            this.appStart.locationClient.requestLocation();
        }else{
            Logger.logInfo(AppStart.class, "cityname and cityId is " + location.getCity() + location.getCityCode());
            this.appStart.locationClient.stop();
        }
    }
}
