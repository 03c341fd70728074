/*
 * Static log gate: logError writes only when level is above 1 and logInfo only above 3, tagged
 * with the caller class's simple name; at the default level 0 nothing is logged.
 */
package com.bj58.common.utils;

import android.util.Log;

public class Logger {
    public static int level = 0;

    public static void logError(Class<?> type, String message) {
        if (level > 1) {
            Log.e(type.getSimpleName(), message);
        }
    }

    public static  void logInfo(Class<?> type, String message)
    {
        if (level>3) {
            Log.i(type.getSimpleName(), message);
        }

    }
}
