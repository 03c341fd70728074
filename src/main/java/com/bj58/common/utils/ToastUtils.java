/*
 * Shows short toasts through one shared Toast, so a new message replaces the current text instead
 * of queueing a second toast. Each showToast removes the pending hide task and schedules a new one
 * 2000 ms later; showLongToast builds a separate toast every time.
 */
package com.bj58.common.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Bound to the looper of the thread that first loads this class.
     */
    private static Handler  handler =new Handler();
    private static Runnable hideRunnable = new ToastHideTask();
    static Toast toast;

    public static void showToast(Context context, int msg) {
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.setText(msg);
        } else {
            // The application context keeps the shared toast from holding on to an activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideRunnable,2000);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        handler.removeCallbacks(hideRunnable);
        if (toast != null)  {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideRunnable,2000);
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }


}
