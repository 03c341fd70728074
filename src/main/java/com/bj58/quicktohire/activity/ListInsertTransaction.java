package com.bj58.quicktohire.activity;

import java.util.List;

class ListInsertTransaction implements io.realm.u_2 {
    final SceneryMapActivity mapActivity;
    final List list;

    ListInsertTransaction(SceneryMapActivity activity, List list){
        this.mapActivity = activity;
        this.list = list;
    }

    @Override
    public void a(io.realm.n realm) {
        // The whole list given at construction is passed to realm.b inside this transaction.
        realm.b(list);
    }
}
