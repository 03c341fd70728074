package com.bj58.quicktohire.activity;

import android.animation.ValueAnimator;

/**
 * This listener applies the animated float value to the pager as both alpha and horizontal scale.
 */
class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MapDetailActivity activity;

    AlphaScaleUpdateListener(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        Float value = (Float) animation.getAnimatedValue();
        activity.topicPager.setAlpha(value);
        activity.topicPager.setScaleX(value);
    }
}
