// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_WLAN_ACCESSPOINT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCount;
    public NET_WLAN_ACCESSPOINT_INFO[] stuInfo = new NET_WLAN_ACCESSPOINT_INFO[16];
    {
        for (int i = 0; i < stuInfo.length; i++) stuInfo[i] = new NET_WLAN_ACCESSPOINT_INFO();
    }
}
