package com.bj58.quicktohire.activity;

import android.view.animation.DecelerateInterpolator;

import com.bj58.common.utils.ViewAnimUtils;

/**
 * This runnable slides payingLayout up from nearly its full height to 0 over 200 ms.
 */
class ButtonSlideInRunnable implements Runnable {

    final PayActivity activity;

    ButtonSlideInRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It uses getHeight, so it must run after the layout has been measured.
        ViewAnimUtils.animateTranslate(activity.payingLayout, 1,
                activity.payingLayout.getHeight() - 1, 0.0F, 200, new DecelerateInterpolator());
    }
}
