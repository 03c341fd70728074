/*
 * Handler bound to the main looper, so setFocusable runs on the UI thread wherever the handler is
 * built; only message 1000 whose obj is a View has any effect.
 */
package com.bj58.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Gives a view its focus back after disableFocusDelayed (message 1000).
 */
final class UiHandler extends Handler {

    UiHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj instanceof View) {
            ((View) msg.obj).setFocusable(true);
        }
    }
}
