package com.bj58.quicktohire.activity;

import android.content.DialogInterface;

/**
 * This dialog listener finishes PayActivity whichever button was pressed.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    FinishOnClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
