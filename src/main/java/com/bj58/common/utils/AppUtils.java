/*
 * Static helpers used across the app: device id and app version code lookup, a DES-then-Base64
 * string encoder built on DesUtils, a null-tolerant list size, the status bar height from system
 * resources, and quiet closing of streams.
 */
package com.bj58.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.bj58.quicktohire.AppApplication;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AppUtils {

    /**
     * 获取设备id（imei）
     *
     * @param context
     * @return 设备id
     */
    public static String getDeviceId(Context context) {
        // Returned as is when context is null or the device reports no id.
        String deviceId = "";
        if (context != null) {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId needs the phone-state permission at run time.
            if (!TextUtils.isEmpty(telMgr.getDeviceId())) {
                deviceId = telMgr.getDeviceId();
            }
        }

        return deviceId;
    }

    /**
     * 获取当前客户端版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Returned when the package lookup fails.
        int versionCode = 1;

        try {
            // Reads the versionCode of the app's own package through the application instance.
            PackageManager packageManager = AppApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppApplication.getInstance().getPackageName(),
                                                                    0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 返回列表大小，为 null 时返回 0
     * @param list
     * @param <V>
     * @return
     */
    public static <V> int sizeOf(List<V> list) {
        // For example sizeOf(null) is 0.
        return list == null ? 0 : list.size();
    }

    /** DES 加密后 Base64 编码
     * @param input needEncrypt
     * @return
     */
    public static String encryptDes(String input) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // The string is encoded as UTF-8 before encryption, and DesUtils builds the key from the
        // key string's UTF-8 bytes; the literal is the same one JsonResponseCallback decrypts
        // with.
        byte[] srcByte = DesUtils.encrypt(input.getBytes("utf-8"), "DES_KEY_PLACEHOLDER");
        // Base64.DEFAULT wraps long output and ends it with a line break, so the result may
        // contain newlines.
        return Base64.encodeToString(srcByte, Base64.DEFAULT);
    }

    /**
     * Returns 0 when the system defines no status_bar_height dimension.
     */
    public static int getStatusBarHeight(Resources resource){
        return getDimenPixelSize(resource, "status_bar_height");
    }
    private static int getDimenPixelSize(Resources resource,String name){
        // getIdentifier returns 0 when the name is not found, which maps to a size of 0.
        int id = resource.getIdentifier(name,
                "dimen",
                "android");
        return (id > 0)?resource.getDimensionPixelSize(id):0;
    }

    /**
     * Ignores null and swallows any IOException from close.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            }
            catch (final IOException e) {
            }
        }
    }

}
