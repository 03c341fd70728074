/*
 * Cancels the shared toast in ToastUtils; it is posted there to end a toast two seconds after each
 * showToast call.
 */
package com.bj58.common.utils;

final class ToastHideTask implements Runnable {
    @Override
    public void run() {
        ToastUtils.toast.cancel();
    }
}
