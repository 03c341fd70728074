/*
 * Callbacks from SoftKeyboardHelper: shown, with the estimated keyboard height in pixels, or
 * hidden.
 */
package com.bj58.common.utils;

public interface KeyboardListener {

    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden();
}
