// Stand-in for a device SDK data structure (outside code, not served): the WiFi bands a device supports, as text such as 2.4G/5G; no device behind it.
package com.company.NetSDK;

public class NET_OUT_WLAN_BAND_TYPE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szBandType = new byte[32];
}
