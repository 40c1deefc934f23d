// Stand-in for the device SDK class com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_WLAN_ACCESSPOINT_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nAuthMode;
    public int nEncrAlgr;
    public int nStrength;
    public byte[] szSSID = new byte[256];
}
