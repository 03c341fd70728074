/*
 * Result envelope passed from proxies to screens through Handler messages: an action naming the
 * request, an error code, an optional data payload and a message. Defaults are an empty action and
 * error code 0; constructors set subsets of these, and BaseProxy.sendResult fills all four through
 * the setters.
 */
package com.bj58.common.proxy;

import java.io.Serializable;

/**
 * 网络层返回数据时的封装
 */

public class ProxyEntity implements Serializable {

    /**
     * Empty unless set; a constructor or setter given null stores null.
     */
    private String mAction = "";
    /**
     * 0 matches the success code that JsonResponseCallback checks on HttpResult.
     */
    private int mErrorCode = 0;
    private Object mData;
    private String message;

    public ProxyEntity() {

    }

    public ProxyEntity(String action) {
        this.mAction = action;
    }

    public ProxyEntity(String action, int errorCode) {
        this.mAction = action;
        this.mErrorCode = errorCode;
    }

    public ProxyEntity(String action, int errorCode, Object data) {
        this.mAction = action;
        this.mErrorCode = errorCode;
        this.mData = data;
    }

    public ProxyEntity(String action,  Object data) {
        this.mAction = action;
        this.mData = data;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints all four fields, calling toString on the data.
     */
    @Override
    public String toString() {
        return "ProxyEntity{" +
                "mAction='" + mAction + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", message='" + message + '\'' +
                ", mData=" + mData +
                '}';
    }
}
