/*
 * Carries no fields, so receivers learn everything from its type alone.
 */
package com.bj58.quicktohire.model.pay;

/**
 * 支付取消事件
 */
public class PayCancelEvent {

    public PayCancelEvent() {

    }
}
