/*
 * Gson type token for HttpResult<CouponBean>; the subclass keeps the generic argument that erasure
 * would drop.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.CouponBean;
import com.google.gson.reflect.TypeToken;

class VerifyCodeTypeToken extends TypeToken<HttpResult<CouponBean>> {
    final UserApi userApi;

    VerifyCodeTypeToken(UserApi userApi) {
        this.userApi = userApi;
    }
}
