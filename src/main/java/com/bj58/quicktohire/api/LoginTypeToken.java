/*
 * Lets Gson parse a response into HttpResult<LoginBean>, with the subclass preserving the generic
 * type at run time.
 */
package com.bj58.quicktohire.api;

import com.bj58.common.net.result.HttpResult;
import com.bj58.quicktohire.model.LoginBean;
import com.google.gson.reflect.TypeToken;

class LoginTypeToken extends TypeToken<HttpResult<LoginBean>> {
    final UserApi userApi;

    LoginTypeToken(UserApi userApi) {
        this.userApi = userApi;
    }
}
