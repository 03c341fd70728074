/*
 * Thins out orientation updates: only every tenth sensor event copies values[0] into the
 * activity's heading, which MapLocationListener then uses as the direction of the location marker.
 */
package com.bj58.quicktohire.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 传感器方向监听
 */
class SceneryMapSensorListener implements SensorEventListener {
    final SceneryMapActivity mapActivity;
    int sensorCount;

    SceneryMapSensorListener(SceneryMapActivity activity){
        this.mapActivity = activity;
        sensorCount = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        sensorCount++;
        // The counter resets at 10, so events 10, 20 and 30 update heading and the nine between
        // are dropped.
        if(sensorCount == 10){
            this.mapActivity.heading = event.values[0];
            sensorCount = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
