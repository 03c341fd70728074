package com.bj58.common.utils;

import android.util.Log;

public class Logger {
    public static int level = 6;

    static {
        level = 0;
    }

    public static void logError(Class<?> paramClass, String paramString) {
        if (level > 1) {
            String tag = paramClass.getSimpleName();
            Log.e(tag,paramString);
        }
    }

    public static  void logInfo(Class<?> paramClass, String paramString)
    {
        if (level>3) {
            String str = paramClass.getSimpleName();
            Log.i(str, paramString);
            return;
        }

    }
}
