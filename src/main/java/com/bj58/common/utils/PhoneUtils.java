/*
 * Validates phone numbers by whole-string match: a 1, then a digit 3 to 9, then nine more digits;
 * null gives false.
 */
package com.bj58.common.utils;

public class PhoneUtils {

    /**
     * 11 位手机号
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
