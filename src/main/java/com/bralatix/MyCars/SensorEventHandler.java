/*
 * Accelerometer listener for SteeringWheelView. The first three values of each sensor event, the
 * x, y and z acceleration, are passed to updateFromSensor, which moves the wheel point; accuracy
 * changes are ignored.
 */
package com.bralatix.MyCars;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorEventHandler implements SensorEventListener {
    private SteeringWheelView view;

    SensorEventHandler(SteeringWheelView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float accelX = event.values[0];
        float accelY = event.values[1];
        float accelZ = event.values[2];
        this.view.updateFromSensor(accelX, accelY, accelZ);
    }
}
