package com.bj58.quicktohire.activity;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.CityBean;

import io.realm.Realm;

/**
 * This transaction writes a single city bean through realm.copyToRealmOrUpdate.
 */
class SaveCityTransaction implements Realm.Transaction {

    final HomeActivity activity;
    final CityBean bean;

    SaveCityTransaction(HomeActivity activity, CityBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void execute(Realm realm) {
        Logger.logInfo(HomeActivity.class, "hanxiao before save");
        // It uses the realm passed into the transaction, not the activity's own field.
        realm.copyToRealmOrUpdate(bean);
    }
}
