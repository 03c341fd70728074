/*
 * Sets up process-wide services for the app. It stores itself as a static instance at
 * construction. In onCreate, but only in the process named com.five.zztt or when the name cannot
 * be found, it creates the location prefs, the map SDK, location updates, the Volley queue, Bugly,
 * the WeChat API and the default Realm configuration. LocationReceiver reads locationClient and
 * locationStore from this object, so both must be set before location starts.
 */
package com.bj58.quicktohire;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.local.AppPrefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class AppApplication extends Application {

    private static AppApplication instance;

    /**
     * Assigned in the constructor, so getInstance works even before onCreate runs.
     */
    public AppApplication() {
        instance = this;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Stays null in any process that skips the setup in onCreate.
     */
    public static RequestQueue requestQueue;

    private IWXAPI weChatApi;

    LocationClient locationClient;
    AppPrefs locationStore;
    private LocationReceiver locationListener = new LocationReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        final String processName = AppApplication.getProcessName(this, android.os.Process.myPid());
        // onCreate runs once in every process of the app; this check limits the setup to the main
        // one.
        if (processName == null || processName.equals("com.five.zztt")) {
            // Must come before startLocation, because LocationReceiver writes coordinates into it.
            locationStore = AppPrefs.getInstance(this);
            SDKInitializer.initialize(this);
            startLocation();
            requestQueue = Volley.newRequestQueue(this);
            Beta.canShowUpgradeActs.add(HomeActivity.class);
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            initWeChat();
            initRealm();
        }
    }

    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Interval in milliseconds between fixes; LocationReceiver stops the client after the
        // first non-null one.
        option.setScanSpan(1001);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * With deleteRealmIfMigrationNeeded, a schema change wipes the stored data instead of
     * migrating it.
     */
    private void initRealm() {
        // apply the app's Realm configuration
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build());
    }

    private void initWeChat() {
        weChatApi = WXAPIFactory.createWXAPI(this, "", true);
        weChatApi.registerApp("");
    }

    /**
     * Returns the name of the running process with the given pid, or null if the process list is
     * unavailable or has no match.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
