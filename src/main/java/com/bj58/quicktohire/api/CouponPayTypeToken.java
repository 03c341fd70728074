/*
 * Gson type token for HttpResult<CouponPayResult>; the subclass keeps the generic argument despite
 * erasure.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.CouponPayResult;
import com.google.gson.reflect.TypeToken;

class CouponPayTypeToken extends TypeToken<HttpResult<CouponPayResult>> {
    final OrderApi orderApi;

    CouponPayTypeToken(OrderApi orderApi) {
        this.orderApi = orderApi;
    }
}
