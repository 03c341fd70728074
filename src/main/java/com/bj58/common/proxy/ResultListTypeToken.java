/*
 * Captures the RealmList<PicUrl> type at run time, so BaseProxy can register ResultListAdapter for
 * exactly that type.
 */
package com.bj58.common.proxy;

import com.bj58.quicktohire.model.PicUrl;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

class ResultListTypeToken extends TypeToken<RealmList<PicUrl>> {

        final BaseProxy proxy;

        ResultListTypeToken(BaseProxy proxy) {
            this.proxy = proxy;
        }

    }
