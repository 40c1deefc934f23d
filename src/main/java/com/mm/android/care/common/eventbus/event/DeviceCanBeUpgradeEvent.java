/*
 * Carries one flag telling receivers whether to show the upgrade red dot.
 */
package com.mm.android.care.common.eventbus.event;

public class DeviceCanBeUpgradeEvent {
    public boolean showRedDot;

    public DeviceCanBeUpgradeEvent(boolean showRedDot) {
        this.showRedDot = showRedDot;

    }
}
