// Stand-in for the device SDK's battery state of NET_POWER_STATUS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_BATTERY_STATUS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nPercent;
}
