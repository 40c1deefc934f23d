// Stand-in for the device SDK class com.company.NetSDK.NET_IN_SET_DEVICE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_DEVICE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bUrlInfoEx;
    public NET_SET_DEVICE_URL_INFO_EX stuUrlInfoEx = new NET_SET_DEVICE_URL_INFO_EX();
    public byte[] szDeviceID = new byte[256];
    public byte[] szDeviceName = new byte[256];
}
