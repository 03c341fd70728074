/*
 * Receives location fixes for AppApplication. A null fix triggers another request. A real fix
 * saves latitude and longitude as strings in the app's prefs and stops the client, so each start
 * stores at most one fix.
 */
package com.bj58.quicktohire;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bj58.common.utils.Logger;

public class LocationReceiver implements BDLocationListener {

    final AppApplication app;

    public LocationReceiver(AppApplication app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            Logger.logInfo(AppApplication.class, "chenmo it's here");
            app.locationClient.requestLocation();
            return;
        }
        app.locationStore.setCurrentLatitude(location.getLatitude() + "");
        app.locationStore.setCurrentLongitude(location.getLongitude() + "");
        Logger.logInfo(AppApplication.class, "cityname and cityId is " + location.getCity() +
                location.getCityCode() + location.getLatitude());
        app.locationClient.stop();
    }
}
