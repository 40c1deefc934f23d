// Stand-in for the device SDK class com.company.NetSDK.NET_GET_WIRELESS_DEVICE_STATE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_GET_WIRELESS_DEVICE_STATE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nQueryNum;
    public int nRetQueryNum;
    public int nStartIndex;
    public NET_WIRELESS_DEVICE_INFO[] pstuDeviceInfo = new NET_WIRELESS_DEVICE_INFO[16];
    {
        for (int i = 0; i < pstuDeviceInfo.length; i++) pstuDeviceInfo[i] = new NET_WIRELESS_DEVICE_INFO();
    }
    public NET_GET_WIRELESS_DEVICE_STATE() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_GET_WIRELESS_DEVICE_STATE(int n0) {
        pstuDeviceInfo = new NET_WIRELESS_DEVICE_INFO[n0];
        for (int i = 0; i < pstuDeviceInfo.length; i++) pstuDeviceInfo[i] = new NET_WIRELESS_DEVICE_INFO();
    }
}
