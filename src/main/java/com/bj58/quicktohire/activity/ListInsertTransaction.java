package com.bj58.quicktohire.activity;

import io.realm.Realm;

import java.util.List;

class ListInsertTransaction implements Realm.Transaction {
    final SceneryMapActivity mapActivity;
    final List list;

    ListInsertTransaction(SceneryMapActivity activity, List list){
        this.mapActivity = activity;
        this.list = list;
    }

    @Override
    public void execute(Realm realm) {
        // The whole list given at construction is passed to realm.copyToRealmOrUpdate inside this transaction.
        realm.copyToRealmOrUpdate(list);
    }
}
