// Stand-in for a device SDK data structure (outside code, not served): the WiFi working modes a device supports; no device behind it.
package com.company.NetSDK;

public class NET_OUT_WIFI_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] emWifiCaps = new int[0];
}
