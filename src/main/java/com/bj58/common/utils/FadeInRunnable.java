/*
 * Hands ViewAnimUtils.animateTranslate a start offset equal to the view's width (orientation 0) or
 * height (any other value) and an end of 0. It also animates alpha to 1 over the same duration.
 */
package com.bj58.common.utils;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Fades the view in while it slides in from its own width or height.
 */
final class FadeInRunnable implements Runnable {
    final View view;
    final int orientation;
    final Interpolator interpolator;
    final int duration;

    FadeInRunnable(View view, int orientation, Interpolator interpolator, int duration) {
        this.view = view;
        this.orientation = orientation;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The size is read when run executes, so it is the laid-out size.
        int size = orientation == 0 ? view.getWidth() : view.getHeight();
        ViewAnimUtils.animateTranslate(view, orientation, size, 0, duration, interpolator);
        view.animate().alpha(1.0F).setDuration(duration).start();
    }
}
