/*
 * Watches the ambient light sensor and reports readings to one listener, at most one event every
 * 200 ms. Every accepted reading goes to onLuxChanged. onThresholdCrossed also fires when a
 * reading is at or below 45 lux (flag true) or at or above 100 lux (flag false). Readings strictly
 * between the two thresholds produce no threshold callback. start and stop register and unregister
 * with the SensorManager, and setEnabled mutes events without unregistering.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * The gap between 45 and 100 lux is a dead band: a value such as 70 reports lux only.
     */
    private float lowThreshold = 45f;
    private float highThreshold = 100f;
    private long lastEventTime;
    private ShakeListener listener;


    /**
     * Starts true. When false, events are dropped before the throttle timestamp is updated.
     */
    private boolean enabled;

    public interface ShakeListener {
        void onThresholdCrossed(boolean isLessThanLowThreshold, float lux);
        /**
         * Default no-op, so a listener has to implement only onThresholdCrossed.
         */
        default void onLuxChanged(float lux) {

        }
    }

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    /**
     * Does nothing on devices without a light sensor.
     */
    public void start() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setEnabled(boolean val) {
        this.enabled = val;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager == null || lightSensor == null) return;
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) return;
        long currentTime = System.currentTimeMillis();
        // lastEventTime starts at 0, so the first event always passes. After that, a reading 150
        // ms after the last accepted one is dropped, while one 250 ms after it is accepted.
        if ((currentTime - lastEventTime) < 200) return;
        lastEventTime = currentTime;
        if (listener != null) {
            // For a light sensor, values[0] is the illuminance in lux.
            float currentValue = event.values[0];
            listener.onLuxChanged(currentValue);
            if (currentValue <= lowThreshold) {
                listener.onThresholdCrossed(true, currentValue);
            } else if (currentValue >= highThreshold) {
                listener.onThresholdCrossed(false, currentValue);
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
