/*
 * On every animation frame, copies the animator's current value into the view's layout width
 * (orientation 0) or height (otherwise) and reapplies the params so the view is laid out again.
 */
package com.bj58.common.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shrinks the view's width or height to the animated value.
 */
final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int orientation;
    final ViewGroup.LayoutParams params;
    final View view;

    SlideOutUpdateListener(int orientation, ViewGroup.LayoutParams params, View view) {
        this.orientation = orientation;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Expects a Float value, as from an ofFloat animator; the cast truncates, so 12.9 becomes
        // 12.
        int value = (int) (float) (Float) animator.getAnimatedValue();
        if (orientation == 0) {
            params.width = value;
        } else {
            params.height = value;
        }
        view.setLayoutParams(params);
    }
}
