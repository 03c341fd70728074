// Stand-in for the Baidu map SDK (a renderer that cannot run here): needs no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
