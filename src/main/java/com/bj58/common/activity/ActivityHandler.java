/*
 * Delivers messages posted to an activity's handler to that activity, holding it only through a
 * weak reference so a queued message does not keep it reachable; messages arriving after the
 * activity is collected are dropped, and only a ProxyEntity in msg.obj reaches handleProxyEntity.
 */
package com.bj58.common.activity;

import android.os.Handler;
import android.os.Message;

import com.bj58.common.proxy.ProxyEntity;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {

    private boolean ignoring;

    private WeakReference<BaseActivity> activityRef;

    public ActivityHandler(BaseActivity activity) {
        this.activityRef = new WeakReference<BaseActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef == null) {
            return;
        }

        BaseActivity baseActivity = activityRef.get();
        if (baseActivity == null) {
            return;
        }

        if (ignoring) {
            return;
        }

        if (msg != null && msg.obj != null && msg.obj instanceof ProxyEntity) {
            baseActivity.handleProxyEntity((ProxyEntity) msg.obj);
        }

    }
}
