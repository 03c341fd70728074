/*
 * Applies each animated float value to a view's translation: X when orientation is 0, Y for any
 * other value. ViewAnimUtils attaches it to the ValueAnimator in animateTranslate.
 */
package com.bj58.common.utils;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int orientation;

    final View view;

    TranslateUpdateListener(int orientation, View view) {
        this.orientation = orientation;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (orientation == 0) {
            view.setTranslationX(value);
        } else {
            view.setTranslationY(value);
        }
    }
}
