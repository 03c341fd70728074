/*
 * Gson type token whose subclass form preserves HttpResult<CouponBean> past erasure, for parsing a
 * response.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.CouponBean;
import com.google.gson.reflect.TypeToken;

class CheckCouponTypeToken extends TypeToken<HttpResult<CouponBean>> {
    final OrderApi orderApi;

    CheckCouponTypeToken(OrderApi orderApi) {
        this.orderApi = orderApi;
    }
}
