package com.bj58.quicktohire.activity;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.CityBean;

/**
 * This transaction writes a single city bean through realm.b.
 */
class SaveCityTransaction implements io.realm.u_2 {

    final HomeActivity activity;
    final CityBean bean;

    SaveCityTransaction(HomeActivity activity, CityBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void a(io.realm.n realm) {
        Logger.logInfo(HomeActivity.class, "hanxiao before save");
        // It uses the realm passed into the transaction, not the activity's own field.
        realm.b(bean);
    }
}
