/*
 * Holds the orderid and vid values returned by a coupon payment; toString prints both.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class CouponPayResult implements Serializable {

    public int orderid;
    public long vid;

    @Override
    public String toString() {
        return "CouponPayResult{" +
                "orderid=" + orderid +
                ", vid=" + vid +
                '}';
    }
}
