/*
 * Sends the tapped city back to the screen that opened this one: it looks up the city at the
 * clicked position in the activity's cities list, puts its id and name into a result Intent with
 * RESULT_OK, and closes the activity.
 */
package com.bj58.quicktohire.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj58.quicktohire.model.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SwitchActivity switchActivity;

    CityItemClickListener(SwitchActivity switchActivity) {
        this.switchActivity = switchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // The clicked position is used directly as an index into cities, so that list must be in
        // the same order as the rows shown.
        CityBean city = switchActivity.cities.get(position);
        intent.putExtra("curCityId", city.realmGet$id());
        intent.putExtra("curCityName", city.realmGet$name());
        switchActivity.setResult(Activity.RESULT_OK, intent);
        switchActivity.finish();
    }
}
