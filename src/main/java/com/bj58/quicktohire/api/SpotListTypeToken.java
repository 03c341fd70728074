/*
 * Subclassing TypeToken keeps HttpResult<MapSceneryBean> readable at run time, so Gson can parse a
 * response into it.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.MapSceneryBean;
import com.google.gson.reflect.TypeToken;

class SpotListTypeToken extends TypeToken<HttpResult<MapSceneryBean>> {
    final SceneryApi sceneryApi;

    SpotListTypeToken(SceneryApi sceneryApi) {
        this.sceneryApi = sceneryApi;
    }
}
