/*
 * Handles a tap on a spot's icon using the spot and position captured at bind time; the adapter's
 * context must be a SceneryMapActivity.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;

import com.bj58.quicktohire.activity.SceneryMapActivity;
import com.bj58.quicktohire.model.SpotBean;

class SpotPlayClickListener implements View.OnClickListener {
	final SpotMapAdapter adapter;
	final SpotBean spotBean;
	final int position;

	SpotPlayClickListener(SpotMapAdapter adapter, SpotBean spotBean, int position) {
		this.adapter = adapter;
		this.spotBean = spotBean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// State 1 opens the spot's detail with its list picture, name and content; every other
		// state asks the activity to play the spot at that position.
		if (spotBean.playState == 1){
			((SceneryMapActivity)adapter.context).openDetail(spotBean.realmGet$listpic(), spotBean.realmGet$name(), spotBean.realmGet$content(), position);
		} else {
			((SceneryMapActivity) adapter.context).playSpot(position);
		}
	}
}
