// Stand-in for Umeng analytics (an analytics service; the served one needs the app's key): does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
