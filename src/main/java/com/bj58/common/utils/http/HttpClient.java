/*
 * Sends a form POST through AppApplication's shared Volley queue and passes the raw body bytes to
 * the callback. The request uses params as its form fields and wraps response.data unparsed with
 * its cache headers. It delivers the result to onSuccess and reports failures through the
 * callback, which is also the error listener. The tag lets callers cancel requests by tag.
 */
package com.bj58.common.utils.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bj58.quicktohire.AppApplication;

import java.util.Map;

/**
 * 表单 POST 请求，响应体原样交给回调
 */
public class HttpClient {

    public static void post(Context context, String url, String tag, final Map<String, String> params, final HttpCallback<byte[]> callback) {
        Request<byte[]> request = new Request<byte[]>(Request.Method.POST, url, callback) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] response) {
                callback.onSuccess(response);
            }
        };
        request.setTag(tag);
        // Caching is off, so every call goes to the server.
        request.setShouldCache(false);
        AppApplication.getRequestQueue().add(request);
    }
}
