/*
 * Volley error listener that forwards failures to onError; success reaches onSuccess only when the
 * request calls it, as HttpClient.post does in deliverResponse.
 */
package com.bj58.common.utils.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求回调
 */
public abstract class HttpCallback<T> implements Response.ErrorListener {

    protected final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T response);

    public abstract void onError(VolleyError error);

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
    }
}
