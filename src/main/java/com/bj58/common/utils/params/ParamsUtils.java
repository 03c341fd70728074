/*
 * Builds request parameter maps. buildParams puts the saved login token under "token" into the
 * given map and returns that same map, so any existing token entry is overwritten.
 */
package com.bj58.common.utils.params;

import com.bj58.quicktohire.AppApplication;
import com.bj58.quicktohire.local.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class ParamsUtils {

    public static Map<String, String> createParams() {
        return new HashMap<>();
    }

    /**
     * 加上登录的 token
     */
    public static Map<String, String> buildParams(Map<String, String> params) {
        params.put("token", AppPrefs.getInstance(AppApplication.getInstance()).getLoginToken());
        return params;
    }
}
