/*
 * Gson type token for HttpResult<OrderBean>; subclassing TypeToken retains the generic argument
 * that erasure would drop.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.OrderBean;
import com.google.gson.reflect.TypeToken;

class OrderTypeToken extends TypeToken<HttpResult<OrderBean>> {
    final OrderApi orderApi;

    OrderTypeToken(OrderApi orderApi) {
        this.orderApi = orderApi;
    }
}
