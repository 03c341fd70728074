/*
 * Endpoint URLs, each HOST followed by a path, so changing HOST redirects all nine. AppTestBase
 * runs its StubServer on port 8089, the port HOST names, so tests reach it through these
 * constants.
 */
package com.bj58.quicktohire.config;

/**
 * 接口地址
 */
public class ApiService {

    /**
     * 服务器地址（本机）
     */
    public static final String HOST = "http://127.0.0.1:8089/";

    public static final String URL_CITY_LIST_GET = HOST + "city/list";
    public static final String URL_SCENERY_CITY_DETAIL = HOST + "city/detail";
    public static final String URL_SCENERY_LIST_GET = HOST + "scenery/spots";
    public static final String URL_VERIFY_CODE_GET = HOST + "user/verifycode";
    public static final String URL_LOGIN = HOST + "user/login";
    public static final String URL_FEEDBACK_SUBMIT = HOST + "user/feedback";
    public static final String URL_ORDER_CHECK_COUPON = HOST + "order/checkcoupon";
    public static final String URL_ORDER_CREATE_ZERO = HOST + "order/create";
    public static final String URL_ORDER_COUPON = HOST + "order/couponpay";
}
