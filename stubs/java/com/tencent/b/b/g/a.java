// Stand-in for the WeChat SDK's API (a sign-in and pay service): does nothing.
package com.tencent.b.b.g;

public interface a {
    boolean a(String appId);
}
