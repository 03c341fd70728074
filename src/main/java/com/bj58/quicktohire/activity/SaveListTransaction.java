package com.bj58.quicktohire.activity;

import io.realm.Realm;

import java.util.List;

/**
 * This transaction calls scenerySpots.deleteAllFromRealm() before writing the bean list.
 */
class SaveListTransaction implements Realm.Transaction {
    final HomeActivity activity;
    final List beans;

    SaveListTransaction(HomeActivity activity, List beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void execute(Realm realm) {
        activity.scenerySpots.deleteAllFromRealm();
        realm.copyToRealm(beans);
    }
}
