/*
 * Wraps one boolean fixed at construction, with no accessor to read it back.
 */
package com.bj58.quicktohire.model.pay;

public class PayFlagEvent {
    private boolean flag;

    public PayFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
