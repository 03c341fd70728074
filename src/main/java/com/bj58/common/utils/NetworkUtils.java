/*
 * Reports connectivity from the ConnectivityManager's active network; isNetworkAvailable is true
 * exactly when getNetworkType finds one.
 */
package com.bj58.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 当前网络类型，没有网络时返回 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is not connected counts as none and also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != -1;
    }
}
