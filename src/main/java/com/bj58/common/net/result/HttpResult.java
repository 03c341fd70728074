/*
 * Gson model for the server's response envelope: a status code, a message and a typed entity
 * payload; JsonResponseCallback treats code 0 as success.
 */
package com.bj58.common.net.result;

import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("entity")
    private T entity;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
