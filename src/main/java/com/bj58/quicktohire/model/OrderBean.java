/*
 * Serializable holder for an int orderid, with a toString that prints it in braces.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class OrderBean implements Serializable {

    public int orderid;

    @Override
    public String toString() {
        return "OrderBean{" +
                "ordered=" + orderid +
                '}';
    }
}
