/*
 * Records gyroscope readings into four parallel lists, where index i of each list belongs to the
 * same sample. start registers this listener at game rate, onSensorChanged appends the wall-clock
 * time and the three axis values while not stopped, and stop raises the flag and unregisters.
 * Nothing here clears the lists.
 */
package com.lorvatix.mobile.cmbc.inputhabit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gyroscope samples (time in ms, x, y, z) taken while the keyboard is in use; none when the
 * device has no gyroscope.
 */
public class HabitTracker implements SensorEventListener {
    /**
     * Starts true, so the first start registers the listener.
     */
    boolean stopped = true;
    List<Long> timeList = new ArrayList<>();
    List<Float> xList = new ArrayList<>();
    List<Float> yList = new ArrayList<>();
    List<Float> zList = new ArrayList<>();

    private final SensorManager sensorManager;
    private final Sensor gyroscope;

    public HabitTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or a device with no gyroscope leaves gyroscope null, and start
        // and stop then never touch the sensor service.
        gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    /** Listens to the gyroscope while the keyboard is in use. */
    void start() {
        // Registers only when going from stopped to started, so repeated start calls add no second
        // registration.
        if (stopped && gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
        stopped = false;
    }

    void stop() {
        stopped = true;
        if (gyroscope != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any event that comes in after stop is dropped here.
        if (stopped) {
            return;
        }
        // Wall-clock milliseconds at delivery, not the event's own timestamp.
        timeList.add(System.currentTimeMillis());
        xList.add(event.values[0]);
        yList.add(event.values[1]);
        zList.add(event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
