/*
 * Wraps the city-list request. getCityList hands the caller's params to BaseProxy.request under
 * the tag "getCityList". handleResult passes each result it receives on through sendResult with
 * code 0.
 */
package com.bj58.quicktohire.api;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.ApiService;

import java.util.Map;

public class CityListApi extends BaseProxy {
    public CityListApi(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void handleResult(String funcName, Object object) {
        switch (funcName) {
            case "getCityList":

                break;
        }
        sendResult(funcName, 0, object, null);
    }

    /**
     * 获取城市列表
     */
    public void getCityList(Map<String, String> params) {
        // The params map goes out exactly as the caller built it. Nothing is added here, unlike
        // OrderApi, which builds its maps with ParamsUtils.
        request(context, ApiService.URL_CITY_LIST_GET, null, params, "getCityList", null, new CityListTypeToken(this));
    }


}
