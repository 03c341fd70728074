package com.bj58.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hides the view at the end and gives it back its measured size for the next time it shows.
 */
final class SlideOutEndListener extends AnimatorListenerAdapter {
    final View view;
    final int orientation;
    final ViewGroup.LayoutParams params;
    final int measuredSize;

    SlideOutEndListener(View view, int orientation, ViewGroup.LayoutParams params, int measuredSize) {
        this.view = view;
        this.orientation = orientation;
        this.params = params;
        this.measuredSize = measuredSize;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        if (orientation == 0) {
            params.width = measuredSize;
        } else {
            params.height = measuredSize;
        }
        view.setLayoutParams(params);
    }
}
