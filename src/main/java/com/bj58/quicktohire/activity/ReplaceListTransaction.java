package com.bj58.quicktohire.activity;

import java.util.List;

/**
 * This transaction calls scenerySpots.b() before writing the bean list.
 */
class ReplaceListTransaction implements io.realm.u_2 {
    final HomeActivity activity;
    final List beans;

    ReplaceListTransaction(HomeActivity activity, List beans) {
        this.activity = activity;
        this.beans = beans;
    }
    @Override
    public void a(io.realm.n realm) {
        activity.scenerySpots.b();
        realm.a(beans);
    }
}
