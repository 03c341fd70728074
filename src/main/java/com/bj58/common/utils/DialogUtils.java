/*
 * Builds and immediately shows a loading dialog with the given message, using the dialog_view
 * container from an inflated layout as its content, and returns it so the caller can dismiss it
 * later.
 */
package com.bj58.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.five.zztt.R;

public class DialogUtils {
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {

        // Stays null when context is null, so callers must null-check the result.
        Dialog loadingDialog = null;
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_loading_new, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_view);
            TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
            tipTextView.setText(msg);
            loadingDialog = new Dialog(context, R.style.loading_dialog);
            // The flag only controls dismissal by touching outside; back-button cancelling keeps
            // the Dialog default.
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT));
            // Shown before returning, so callers get an already visible dialog.
            loadingDialog.show();
        }

        return loadingDialog;

    }
}
