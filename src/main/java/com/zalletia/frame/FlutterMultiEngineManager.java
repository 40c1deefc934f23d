/*
 * Process-wide, lazily created singleton that stores a single d_2 reference; setEngines hands it
 * in, getEngines reads it back, and it stays null until set.
 */
package com.zalletia.frame;

import io.flutter.embedding.engine.d_2;

public class FlutterMultiEngineManager {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    private static volatile FlutterMultiEngineManager mInstance;

    private d_2 engines = null;


    public static FlutterMultiEngineManager getInstance() {
        if (mInstance == null) {
            synchronized (FlutterMultiEngineManager.class) {
                if (mInstance == null) {
                    mInstance = new FlutterMultiEngineManager();
                }
            }
        }
        return mInstance;
    }

    public d_2 getEngines() {
        return engines;
    }

    public void setEngines(d_2 engines) {
        this.engines = engines;
    }
}
