package com.mm.android.care.common.entity.wifi;

import java.io.Serializable;

/**
 * A Wi-Fi network that a device found in its scan.
 */
public class ScanWifiInfoElement implements Serializable {
    /** Signal strength, 0-100. */
    public int strength;
    public String ssid;
}
