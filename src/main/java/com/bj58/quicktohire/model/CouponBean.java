/*
 * Serializable coupon record whose toString lists all six fields, with the strings in single
 * quotes.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class CouponBean implements Serializable{

    public int coupons;
    public String code;
    public double amount;
    /**
     * Starts at -1, so a coupon whose state was never assigned can be told apart from one holding
     * 0 or above.
     */
    public int state = -1;
    public String starttime;
    public String endtime;

    @Override
    public String toString() {
        return "CouponBean{" +
                "coupons=" + coupons +
                ", code='" + code + '\'' +
                ", amount=" + amount +
                ", state=" + state +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
