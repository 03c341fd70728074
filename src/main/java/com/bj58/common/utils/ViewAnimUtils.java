/*
 * View animation helpers: dp-to-pixel conversion, translation along X or Y, revealing a hidden
 * view, collapsing a visible one, and briefly turning off focusability. Orientation 0 means
 * horizontal, using X or width, and any other value means vertical, the same convention
 * TranslateUpdateListener follows. Each animated helper creates a new ValueAnimator or posts a
 * task, and none of them keep a reference to it.
 */
package com.bj58.common.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ViewAnimUtils {
        /**
         * Receives the delayed messages sent by disableFocusDelayed.
         */
        static Handler handler = new UiHandler();

    public static int dp2px(Context context, int value) {
        Resources r = context.getResources();
        // applyDimension returns a float that is truncated here; for example 10 dp at density 1.5
        // gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }
    public static void animateTranslate(View view, int orientation, float from, float to, int duration, Interpolator interpolator) {
        view.clearAnimation();
        // A duration of 0 jumps straight to the end value with no animator, and from is not used.
        if (duration == 0) {
            if (orientation == 0) {
                view.setTranslationX(to);
            } else {
                view.setTranslationY(to);
            }
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }

            animator.setDuration(duration);
            animator.addUpdateListener(new TranslateUpdateListener(orientation, view));
            animator.start();
        }
    }

    public static void fadeInSlide(View view, int orientation, int duration, Interpolator interpolator) {
        // Only views that are not already visible are handled; alpha is set to 0 before the view
        // becomes visible, and the animation step is posted to the view's queue instead of
        // starting now.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0.0F);
            view.setVisibility(View.VISIBLE);
            view.post(new FadeInRunnable(view, orientation, interpolator, duration));
        }
    }

    public static void slideOut(View view, int orientation, int duration, Interpolator interpolator) {
        // Skips views that are already GONE; width is used for orientation 0 and height otherwise,
        // as measured at this moment.
        if (view.getVisibility() != View.GONE) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final int measuredSize;
            if (orientation == 0) {
                measuredSize = view.getWidth();
            } else {
                measuredSize = view.getHeight();
            }

            // Animates from the current size down to 0, for example 300 to 0 pixels; the end
            // listener gets the original size and layout params.
            ValueAnimator animator = ValueAnimator.ofFloat(measuredSize, 0.0F);
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }

            animator.addUpdateListener(new SlideOutUpdateListener(orientation, params, view));
            animator.addListener(new SlideOutEndListener(view, orientation, params, measuredSize));
            animator.start();
        }
    }


    /**
     * Focusability is turned off at once, and a message with what 1000 carrying the view reaches
     * the shared handler 300 ms later.
     */
    public static void disableFocusDelayed(View view) {
        view.setFocusable(false);
        Message message = new Message();
        message.obj = view;
        message.what = 1000;
        handler.sendMessageDelayed(message, 300);
    }

}
