// Stand-in for the WeChat SDK's API factory (a sign-in and pay service): hands out an API that does nothing.
package com.tencent.b.b.g;

import android.content.Context;

public class c {
    public static a a(Context context, String appId, boolean checkSignature) {
        return new a() {
            @Override
            public boolean a(String id) {
                return false;
            }
        };
    }
}
