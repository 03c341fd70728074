/*
 * Negative-button handler for MyActivity's logout dialog; onClick does nothing, so pressing it
 * only lets the dialog close.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelListener implements OnClickListener {
	final MyActivity activity;

	CancelListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
