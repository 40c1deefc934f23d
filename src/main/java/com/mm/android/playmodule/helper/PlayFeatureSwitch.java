/*
 * Holds one process-wide on/off flag in a lazily created singleton, and the flag starts enabled.
 * Reads and writes both lock the class object, so a value set on one thread is seen by readers on
 * other threads.
 */
package com.mm.android.playmodule.helper;

public class PlayFeatureSwitch {
    private static class SwitchInstanceHolder {
        private static final PlayFeatureSwitch instance = new PlayFeatureSwitch();

        static PlayFeatureSwitch getInstance() {
            return instance;
        }
    }

    /**
     * Package-private, so code in this package can bypass the lock by reading or writing the field
     * directly.
     */
    boolean enabled = true;

    private PlayFeatureSwitch() {
    }

    public static PlayFeatureSwitch getInstance() {
        return SwitchInstanceHolder.getInstance();
    }

    public boolean isEnabled() {
        boolean result;
        synchronized (PlayFeatureSwitch.class) {
            result = this.enabled;
        }
        return result;
    }

    public void setEnabled(boolean e) {
        synchronized (PlayFeatureSwitch.class) {
            this.enabled = e;
        }
    }
}
