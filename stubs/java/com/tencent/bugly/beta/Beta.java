// Stand-in for Bugly's upgrade part (a crash-report service): keeps the list and does nothing.
package com.tencent.bugly.beta;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();
}
