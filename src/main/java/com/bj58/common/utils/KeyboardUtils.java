/*
 * Hides the soft keyboard for a view's window, using an InputMethodManager fetched once from the
 * first context passed in and then cached in a static field for later calls.
 */
package com.bj58.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    private static InputMethodManager inputMethodManager = null;

    private static synchronized void initInputManager(Context context) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    public static void hideKeyboard(Context context, View v) {
        initInputManager(context);

        // With HIDE_NOT_ALWAYS, a keyboard that was opened with SHOW_FORCED stays open.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
