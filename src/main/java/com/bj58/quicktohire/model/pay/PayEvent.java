/*
 * Payment status event. isPaySuccess is true only when payState equals 1, and any other value
 * counts as not successful. toString leaves payTime out.
 */
package com.bj58.quicktohire.model.pay;

/**
 * 支付状态
 */
public class PayEvent {

    public PayEvent(int payState, long payTime) {
        this.payState = payState;
        this.payTime = payTime;
    }

    private int payState;

    private long payTime;

    public long getPayTime() {
        return payTime;
    }

    @Override
    public String toString() {
        return "PayEvent{" +
                "payState=" + payState +
                '}';
    }

    public boolean isPaySuccess() {
        return payState == 1;
    }
}
