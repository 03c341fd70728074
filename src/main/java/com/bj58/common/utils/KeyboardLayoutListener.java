/*
 * Detects the soft keyboard on each global layout pass by comparing the window's visible height,
 * plus the cached status bar height, with the content frame's height. A gap larger than a quarter
 * of the frame counts as shown, anything else as hidden. It shares lastVisibleHeight and
 * statusBarHeight with its SoftKeyboardHelper, so a layout pass whose adjusted height equals the
 * last one reports nothing.
 */
package com.bj58.common.utils;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardHelper helper;
    final FrameLayout layout;
    final KeyboardListener listener;

    KeyboardLayoutListener(SoftKeyboardHelper helper, FrameLayout layout, KeyboardListener listener) {
        this.helper = helper;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int visibleHeight = helper.getVisibleHeight();
        int adjustedHeight = visibleHeight+helper.statusBarHeight;
        if (adjustedHeight==helper.lastVisibleHeight){
            return;
        }
        int totalHeight = layout.getHeight();
        int keyboardHeight = totalHeight - adjustedHeight;
        // When the frame height equals the adjusted height, the drop from the last height is used
        // instead; for example last 1800 and now 1000 gives 800.
        if ((keyboardHeight==0)&&(helper.lastVisibleHeight>adjustedHeight)){
            keyboardHeight = helper.lastVisibleHeight - adjustedHeight;
        }
        // For example a frame of 1920 pixels needs a gap above 480 to count as shown.
        if (keyboardHeight > (totalHeight / 4)) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        } else {
            if (adjustedHeight!=totalHeight){
                // Refreshes the cached status bar height, which starts at 0, when the heights
                // still differ in the hidden case.
                helper.statusBarHeight = AppUtils.getStatusBarHeight(helper.context.getResources());
            }
            if (listener != null) {
                listener.onKeyboardHidden();
            }

        }

        helper.lastVisibleHeight = adjustedHeight;
    }
}
