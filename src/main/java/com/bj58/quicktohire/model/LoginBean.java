/*
 * Serializable holder for a single token string.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String token;

}
