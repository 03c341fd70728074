/*
 * Attaches keyboard detection to an activity. attach installs a KeyboardLayoutListener on the
 * first child of the content frame; that listener keeps this helper and updates its
 * lastVisibleHeight and statusBarHeight on every layout pass. The activity must already have set
 * its content view, since the child is read at once.
 */
package com.bj58.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {
    private View contentView;
    int statusBarHeight = 0;
    int lastVisibleHeight;
    Context context;

    public static void attach(Activity activity, KeyboardListener listener) {

        new SoftKeyboardHelper(activity, listener);
    }

    private SoftKeyboardHelper(Activity activity,
                               final KeyboardListener listener) {
        context = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, content, listener));
    }

    final int getVisibleHeight() {
        Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        // Height of the visible window region, which shrinks when the keyboard covers part of it.
        return outRect.bottom - outRect.top;
    }
}
