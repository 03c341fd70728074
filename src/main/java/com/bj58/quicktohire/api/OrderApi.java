/*
 * Issues order and coupon requests through BaseProxy.request, each tagged with a function name and
 * paired with its own type token. createOrder and payCoupon start from ParamsUtils.createParams,
 * fill in their keys and pass the map through ParamsUtils.buildParams. createOrder also reads the
 * current city id from AppPrefs. handleResult sends every result on with code 0 whatever its tag.
 */
package com.bj58.quicktohire.api;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.proxy.BaseProxy;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.AppApplication;
import com.bj58.quicktohire.config.ApiService;
import com.bj58.quicktohire.local.AppPrefs;

import java.util.Map;

public class OrderApi extends BaseProxy {
    public OrderApi(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void handleResult(String funcName, Object object) {
        switch (funcName) {
            case "CREATE_ORDER":

                break;
            case "checkcoupon":

                break;
            case "checkcouponFromPay":

                break;
            case "COUPON_PAY":

                break;
        }
        sendResult(funcName, 0, object, null);
    }

    /**
     * 生成订单
     * vid：景点vid
     * cityid：城市id
     * couponcode：优惠码
     */
    public void createOrder(long vid, String couponCode) {
        AppPrefs preference = AppPrefs.getInstance(AppApplication.getInstance());
        Map<String, String> params = ParamsUtils.createParams();
        // The city id is always sent. When no city has been stored, AppPrefs returns 233, and that
        // value goes out as the decimal string "233".
        params.put("cityid", preference.getCurrentCityId() + "");
        params.put("vid", vid + "");
        params.put("couponcode", couponCode);
        // The tag "CREATE_ORDER" matches the case in handleResult and is the name under which
        // sendResult reports this response.
        request(context, ApiService.URL_ORDER_CREATE_ZERO, null, ParamsUtils.buildParams(params), "CREATE_ORDER", null, new OrderTypeToken(this));
    }

    /**
     * 优惠码支付
     */
    public void payCoupon(long vid, int orderId) {
        AppPrefs preference = AppPrefs.getInstance(AppApplication.getInstance());
        Map<String, String> params = ParamsUtils.createParams();
        params.put("vid", vid + "");
        params.put("orderid", (orderId + ""));
        // The "params" key is always included, with an empty string as its value.
        params.put("params", "");
        request(context, ApiService.URL_ORDER_COUPON, null, ParamsUtils.buildParams(params), "COUPON_PAY", null, new CouponPayTypeToken(this));
    }

    /**
     * 使用优惠码获取信息
     * couponcode
     */
    public void checkCoupon(String couponCode) {
        Map<String, String> params = ParamsUtils.createParams();
        params.put("couponcode", couponCode);
        request(context, ApiService.URL_ORDER_CHECK_COUPON, null, ParamsUtils.buildParams(params), "checkcoupon", null, new CheckCouponTypeToken(this));
    }

    /**
     * 使用优惠码获取信息
     * couponcode
     */
    public void checkCouponFromPay(String couponCode) {
        AppPrefs preference = AppPrefs.getInstance(AppApplication.getInstance());
        Map<String, String> params = ParamsUtils.createParams();
        params.put("couponcode", couponCode);
        // Same URL and the same params as checkCoupon. Only the tag "checkcouponFromPay" and the
        // type token differ, so the two results reach sendResult under different names.
        request(context, ApiService.URL_ORDER_CHECK_COUPON, null, ParamsUtils.buildParams(params), "checkcouponFromPay", null, new CheckCouponFromPayTypeToken(this));
    }

}
