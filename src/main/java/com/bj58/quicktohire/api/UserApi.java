/*
 * Sends the verification-code, login and feedback requests. Each is a straight hand-off of the
 * caller's params to BaseProxy.request with its own URL, tag and type token. handleResult looks at
 * the tag, but every branch falls through to sendResult with code 0, so each response goes on the
 * same way.
 */
package com.bj58.quicktohire.api;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.ApiService;

import java.util.Map;

public class UserApi extends BaseProxy {
    public UserApi(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void handleResult(String funcName, Object object) {
        switch (funcName) {
            case "getVerifyCode":

                break;
            case "login":

                break;
            case "feedback":

                break;
        }
        sendResult(funcName, 0, object, null);
    }

    /**
     * Callers build the complete params map themselves; this method adds no keys.
     */
    public void requestVerifyCode(Map<String, String> params) {
        request(context, ApiService.URL_VERIFY_CODE_GET, null, params, "getVerifyCode", null, new VerifyCodeTypeToken(this));
    }

    public void login(Map<String, String> params) {
        request(context, ApiService.URL_LOGIN, null, params, "login", null, new LoginTypeToken(this));
    }

    public void submitFeedback(Map<String, String> params) {
        request(context, ApiService.URL_FEEDBACK_SUBMIT, null, params, "feedback", null, new FeedbackTypeToken(this));
    }


}
