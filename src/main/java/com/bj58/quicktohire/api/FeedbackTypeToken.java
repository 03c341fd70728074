/*
 * Gson type token for HttpResult<LoginBean>; subclassing keeps the generic argument available at
 * run time.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.LoginBean;
import com.google.gson.reflect.TypeToken;

class FeedbackTypeToken extends TypeToken<HttpResult<LoginBean>> {
    final UserApi userApi;

    FeedbackTypeToken(UserApi userApi) {
        this.userApi = userApi;
    }
}
