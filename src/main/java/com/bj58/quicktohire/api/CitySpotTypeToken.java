/*
 * Subclassing TypeToken keeps HttpResult<CityDetailBean> available at run time for Gson to parse a
 * response into.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.CityDetailBean;
import com.google.gson.reflect.TypeToken;

class CitySpotTypeToken extends TypeToken<HttpResult<CityDetailBean>> {
    final SceneryApi sceneryApi;

    CitySpotTypeToken(SceneryApi sceneryApi) {
        this.sceneryApi = sceneryApi;
    }
}
