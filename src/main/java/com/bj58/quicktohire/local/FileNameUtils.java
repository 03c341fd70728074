/*
 * Derives a file name from a URL: the MD5 of its UTF-8 bytes as 32 lowercase hex digits, with
 * %032x keeping the leading zeros that BigInteger drops. If that fails, it uses the decimal
 * String.hashCode, which may be negative.
 */
package com.bj58.quicktohire.local;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNameUtils {

    /**
     * 由地址得到本地文件名（MD5），同一地址总是同一文件
     */
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
