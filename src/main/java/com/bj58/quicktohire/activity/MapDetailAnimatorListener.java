package com.bj58.quicktohire.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * This listener sets playing to true when the animation ends or is cancelled, and reruns initTitle
 * on repeat and on cancel.
 */
class MapDetailAnimatorListener extends AnimatorListenerAdapter {
    final MapDetailActivity activity;

    MapDetailAnimatorListener(MapDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.setPlaying(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        activity.initTitle();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // This method does not call super, unlike the other callbacks.
        activity.setPlaying(true);
        activity.initTitle();
    }
}
