/*
 * Splash screen that fades in the start layout while it starts a location request and asks the
 * city list API for the city at the stored coordinates. initTitle uses cityStore and presenter,
 * which preInit creates, so preInit must run first. The API reply comes back through
 * handleProxyEntity, which saves the matched city, or the server's default city when the position
 * is not in the list. Moving on to the next screen is left to GuideAnimationListener when the fade
 * ends, not to either request.
 */
package com.bj58.quicktohire.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.baidu.location.LocationClient;
import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.api.CityListApi;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.model.CitySwitchBean;
import com.five.zztt.R;

import java.util.Map;

/**
 * 启动页
 */
public class AppStart extends BaseActivity {

    private AppStartLocationListener locationListener = new AppStartLocationListener(this);
    LocationClient locationClient;

    private CitySwitchBean citySwitchBean;
    private AppPrefs cityStore;
    private CityListApi presenter;
    private AlphaAnimation fadeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, flag);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void preInit() {
        cityStore = AppPrefs.getInstance(this);
        presenter = new CityListApi(getHandler(), this);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        // requestLocation asks for a fix right away; AppStartLocationListener repeats the request
        // until a city name comes back.
        locationClient.requestLocation();
    }
    @Override
    protected void initViews() {}

    @Override
    protected void initListeners() {}

    @Override
    protected void initData() {}

    @Override
    protected void initTitle() {
        View view = View.inflate(this, R.layout.app_start, null);
        setContentView(view);
        //渐变展示启动屏
        fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
        fadeAnimation.setDuration(2500);
        view.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new GuideAnimationListener(this));

        Map<String, String> params = com.bj58.common.utils.params.ParamsUtils.createParams();
        // Coordinates come from stored preferences, not from the location client started in
        // preInit.
        params.put("lon", cityStore.getCurrentLongitude());
        params.put("lat", cityStore.getCurrentLatitude());
        presenter.getCityList(com.bj58.common.utils.params.ParamsUtils.buildParams(params));
    }
    @Override
    protected void handleProxyEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "getCityList":
                // On a non-zero error code the stored city is left as it was.
                if (entity.getErrorCode() == 0) {
                    citySwitchBean = (CitySwitchBean) entity.getData();
                    // isInCitys decides which pair is saved: the located current city or the
                    // server's default.
                    if (citySwitchBean.isInCitys) {
                        cityStore.setCurrentCityId(citySwitchBean.currentCityId);
                        cityStore.setCurrentCityName(citySwitchBean.currentCityName);
                    } else {
                        cityStore.setCurrentCityId(citySwitchBean.defaultCityId);
                        cityStore.setCurrentCityName(citySwitchBean.defaultCityName);
                    }
                }
                break;
        }
    }
}
