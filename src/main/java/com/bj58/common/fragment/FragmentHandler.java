/*
 * Fragment counterpart of ActivityHandler: it holds its fragment weakly so pending messages do not
 * keep it reachable, drops messages once the fragment is collected, and passes any ProxyEntity
 * carried in msg.obj to handleProxyEntity.
 */
package com.bj58.common.fragment;

import android.os.Handler;
import android.os.Message;

import com.bj58.common.proxy.ProxyEntity;

import java.lang.ref.WeakReference;

class FragmentHandler extends Handler {
    private WeakReference<BaseFragment> fragmentRef;

    private boolean ignoring;

    public FragmentHandler(BaseFragment fragment) {
        this.fragmentRef = new WeakReference<BaseFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef == null) {
            return;
        }

        BaseFragment baseFragment = fragmentRef.get();
        if (baseFragment == null) {
            return;
        }

        if (ignoring) {
            return;
        }

        if (msg != null && msg.obj != null && msg.obj instanceof ProxyEntity) {
            baseFragment.handleProxyEntity((ProxyEntity) msg.obj);
        }
    }
}
