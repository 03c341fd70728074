/*
 * Captures HttpResult<CitySwitchBean> as a runtime Type by subclassing TypeToken, so Gson can
 * build that generic result.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.CitySwitchBean;
import com.google.gson.reflect.TypeToken;

class CityListTypeToken extends TypeToken<HttpResult<CitySwitchBean>> {
    final CityListApi cityListApi;

    CityListTypeToken(CityListApi cityListApi) {
        this.cityListApi = cityListApi;
    }
}
