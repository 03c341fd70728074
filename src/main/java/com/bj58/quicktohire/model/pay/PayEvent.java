package com.bj58.quicktohire.model.pay;

/**
 * 支付状态
 */
public class PayEvent {

    /**
     * sevenTime is stored as the pay time.
     */
    public PayEvent(int payState, long sevenTime) {
        this.payState = payState;
        this.payTime = sevenTime;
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

    /**
     * Only a state of 1 counts as success.
     */
    public boolean isPaySuccess() {
        return payState == 1;
    }
}
