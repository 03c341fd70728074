/*
 * Handles a tap on a row's left card: it stores the entry's id as the adapter's selection, then
 * starts the detail activity with that id under the "bean" extra, using the adapter's context.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;

import com.bj58.quicktohire.activity.SceneryDetailActivity;
import com.bj58.quicktohire.model.CitySceneryBean;

class SceneryLeftClickListener implements View.OnClickListener {
	final SceneryGridAdapter adapter;
	final CitySceneryBean leftScenery;

	SceneryLeftClickListener(SceneryGridAdapter adapter, CitySceneryBean leftScenery) {
		this.adapter = adapter;
		this.leftScenery = leftScenery;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedId = leftScenery.realmGet$id();
		Intent intent = new Intent(adapter.context, SceneryDetailActivity.class);
		intent.putExtra("bean", adapter.selectedId);
		adapter.context.startActivity(intent);
	}
}
