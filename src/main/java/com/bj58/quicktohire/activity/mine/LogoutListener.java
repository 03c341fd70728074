/*
 * Positive-button handler for MyActivity's logout dialog: it clears the stored login token, posts
 * PayFlagEvent(false) to undo LoginActivity's true, and closes MyActivity.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.model.pay.PayFlagEvent;

import de.greenrobot.event.EventBus;

class LogoutListener implements OnClickListener {
	final MyActivity activity;

	LogoutListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppPrefs.getInstance(activity).setLoginToken("");
		EventBus.getDefault().post(new PayFlagEvent(false));
		activity.finish();
	}
}
