// Stand-in for the device SDK class com.company.NetSDK.NET_DEVICE_CUSTOM_DATA (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_DEVICE_CUSTOM_DATA implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nNortalixId;
    public NET_VTS_DEVICE_CUSTOM_DATA stuVTS = new NET_VTS_DEVICE_CUSTOM_DATA();
    public byte[] szPlatformIP = new byte[256];
}
