package com.bj58.common.proxy;

import com.bj58.quicktohire.model.PicUrl;
import com.google.gson.reflect.TypeToken;

import io.realm.af;

class ResultListTypeToken extends TypeToken<af<PicUrl>> {

        final BaseProxy proxy;

        ResultListTypeToken(BaseProxy proxy) {
            this.proxy = proxy;
        }

    }
