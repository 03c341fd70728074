// Stand-in for Umeng analytics (an analytics service): does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
