/*
 * Handles a tap on a row's right card: it records the entry's id as the adapter's selection and
 * starts the detail activity with that id under the "bean" extra.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;

import com.bj58.quicktohire.activity.SceneryDetailActivity;
import com.bj58.quicktohire.model.CitySceneryBean;

class SceneryRightClickListener implements View.OnClickListener {
	final SceneryGridAdapter adapter;
	final CitySceneryBean rightScenery;

	SceneryRightClickListener(SceneryGridAdapter adapter, CitySceneryBean rightScenery) {
		this.adapter = adapter;
		this.rightScenery = rightScenery;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedId = rightScenery.realmGet$id();
		Intent intent = new Intent(adapter.context, SceneryDetailActivity.class);
		intent.putExtra("bean", adapter.selectedId);
		adapter.context.startActivity(intent);
	}
}
