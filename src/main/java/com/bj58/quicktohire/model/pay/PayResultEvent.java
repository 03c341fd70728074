package com.bj58.quicktohire.model.pay;

/**
 * 支付结果
 */
public class PayResultEvent {
}
