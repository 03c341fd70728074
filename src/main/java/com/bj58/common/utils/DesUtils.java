/*
 * Symmetric DES encryption and decryption of byte arrays with a key built from a password string.
 * Both methods derive the key the same way, passing the password's UTF-8 bytes through DESKeySpec
 * and a DES SecretKeyFactory, and both request the cipher as plain "DES". Data from encrypt
 * therefore comes back from decrypt only with the same password and on a provider with the same
 * default mode and padding.
 */
package com.bj58.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    /**
     * @param src      data to encrypt
     * @param password key
     * @return byte[]
     */
    public static byte[] encrypt(byte[] src, String password) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecureRandom random = new SecureRandom();
        // DESKeySpec uses the first 8 bytes and throws InvalidKeyException when there are fewer,
        // so the password needs at least 8 UTF-8 bytes and any bytes after the eighth make no
        // difference.
        DESKeySpec desKey = new DESKeySpec(password.getBytes("UTF-8"));
        //创建一个密匙工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Only the algorithm is named for the cipher below, so mode and padding are the provider's
        // defaults, the same call decrypt makes.
        SecretKey securekey = keyFactory.generateSecret(desKey);
        //Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");
        //用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
        //现在，获取数据并加密
        return cipher.doFinal(src);
    }

    /**
     * @param src      data to decrypt
     * @param password key
     * @return byte[]
     */
    public static byte[] decrypt(byte[] src, String password) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        //DES算法要求有一个可信任的随机数源
        SecureRandom random = new SecureRandom();
        //创建一个DESKeySpec对象
        DESKeySpec desKey = new DESKeySpec(password.getBytes("UTF-8"));
        //创建一个密匙工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Same key derivation as encrypt; doFinal below throws IllegalBlockSizeException or
        // BadPaddingException when src is not made of whole 8-byte blocks or was encrypted under
        // another key, which JsonResponseCallback reports as a parse error.
        SecretKey securekey = keyFactory.generateSecret(desKey);
        //Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        //用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);
        //现在，获取数据并解密
        //正式执行解密操作
        return cipher.doFinal(src);
    }
}
