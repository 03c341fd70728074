/*
 * Handles one proxied POST response. The body bytes are DES-decrypted, gunzipped, turned into a
 * string and parsed by the proxy's Gson into an HttpResult of the request's TypeToken. Code 0
 * hands the entity to proxy.handleResult under the request key; any other code, a failed decrypt
 * or unzip, and every Volley error become a ProxyEntity sent through proxy.sendResult.
 */
package com.bj58.common.proxy;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bj58.common.net.result.HttpResult;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.GzipUtils;
import com.bj58.common.utils.DesUtils;
import com.bj58.common.utils.http.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class JsonResponseCallback extends HttpCallback<byte[]> {
        final String action;

        final Map params;

        /**
         * Echoed back as the ProxyEntity action or the handleResult key.
         */
        final String key;

        /**
         * Must describe an HttpResult type, since the parsed value is assigned to HttpResult.
         */
        final TypeToken typeToken;

        final BaseProxy proxy;

        JsonResponseCallback(BaseProxy proxy, Context context, String action, Map params, String key, TypeToken typeToken) {
            super(context);
            this.proxy = proxy;
            this.action = action;
            this.params = params;
            this.key = key;
            this.typeToken = typeToken;
        }

        @Override
        public void onSuccess(byte[] response) {

            Logger.logInfo(BaseProxy.class, "返回的json post请求的地址" + action + params);

            byte[] gzipBytes;
            // An exception from either step lands in the catch, so a wrong key, bad padding or a
            // missing gzip header all end in the 1000 error below.
            try {
                // 先 DES 解密，再 gzip 解压
                gzipBytes = GzipUtils.gunzip(DesUtils.decrypt(response, new String("DES_KEY_PLACEHOLDER".getBytes(), "UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
                gzipBytes = null;
            }
            // Code 1000 is used for local failures, here and in onError.
            if (gzipBytes == null) {
                Logger.logInfo(BaseProxy.class, "返回的json 解析出错啦");
                proxy.sendResult(key, 1000, null, "解析出错");

                return;
            }
            // Uses the platform default charset, which on Android is UTF-8.
            String result = new String(gzipBytes);
            Logger.logInfo(BaseProxy.class, "返回的json" + result);

            HttpResult httpResult = proxy.gson.fromJson(result, typeToken.getType());

            // If Gson returns null, neither handleResult nor sendResult runs.
            if (httpResult != null) {
                if (httpResult.getCode() == 0) {
                    proxy.handleResult(key, httpResult.getEntity());
                } else {
                    // Server errors keep the server's code and message, with null data.
                    proxy.sendResult(key, httpResult.getCode(), null, httpResult.getMessage());
                }
            }
        }

        @Override
        public void onError(VolleyError error) {
            Logger.logInfo(BaseProxy.class, error.toString());
            proxy.sendResult(key, 1000, null, "");
        }

    }
