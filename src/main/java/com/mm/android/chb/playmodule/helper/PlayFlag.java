/*
 * Keeps one process-wide on/off switch that is created lazily through a holder class and starts
 * enabled.
 */
package com.mm.android.chb.playmodule.helper;

public class PlayFlag {
    boolean enabled = true;

    private PlayFlag() {

    }

    public static PlayFlag getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private static final PlayFlag INSTANCE = new PlayFlag();

        static PlayFlag getInstance() {
            return INSTANCE;
        }
    }

    public boolean isEnabled() {
        // Reads and writes both lock on PlayFlag.class, so a read on one thread sees the last
        // value set on another.
        synchronized (PlayFlag.class) {
            return enabled;
        }
    }

    public void setEnabled(boolean enabled) {
        synchronized (PlayFlag.class) {
            this.enabled = enabled;
        }
    }
}
