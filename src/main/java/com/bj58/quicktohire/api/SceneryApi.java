/*
 * Sends the scenic-spot list and city-detail requests through BaseProxy.request with the caller's
 * params unchanged. handleResult passes each result on through sendResult with code 0.
 */
package com.bj58.quicktohire.api;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.ApiService;

import java.util.Map;

public class SceneryApi extends BaseProxy {

    public SceneryApi(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void handleResult(String funcName, Object object) {
        switch (funcName) {
            case "getSpotList":

                break;
            case "getcityspot":

                break;
        }
        sendResult(funcName, 0, object, null);
    }

    /**
     * 获取景区列表
     */
    public void getSpotList(Map<String, String> params) {
        request(context, ApiService.URL_SCENERY_LIST_GET, null, params, "getspotlist", null, new SpotListTypeToken(this));
    }

    /**
     * 获取某个城市详情
     */
    public void getCitySpot(Map<String, String> params) {
        // The response is handled by a CitySpotTypeToken built around this proxy, and the request
        // is tagged "getcityspot".
        request(context, ApiService.URL_SCENERY_CITY_DETAIL, null, params, "getcityspot", null, new CitySpotTypeToken(this));
    }


}
