/*
 * A click listener for spot images whose onClick does nothing; it only keeps a reference to the
 * adapter.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final SpotMapAdapter adapter;

	NoOpClickListener(SpotMapAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
