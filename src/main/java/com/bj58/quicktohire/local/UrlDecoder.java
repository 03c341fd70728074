/*
 * Turns an encoded string into a URL. It Base64-decodes the input and passes the bytes, with a
 * fixed key, to DesUtils.decrypt, then reads the result as UTF-8.
 */
package com.bj58.quicktohire.local;

import android.util.Base64;

import com.bj58.common.utils.DesUtils;

public class UrlDecoder {

    public static String decode(String str) {
        String url = "";
        try {
            String key = new String("offlineUrl_zztt".getBytes(), "UTF-8");
            // Any exception here, including one from a null input, leaves url as the empty string
            // that is returned.
            byte[] b = android.util.Base64.decode(str.getBytes(), Base64.DEFAULT);
            url = new String(DesUtils.decrypt(b, key), "UTF-8");

        } catch (Exception e) {
        }
        return url;
    }
}
