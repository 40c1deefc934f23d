// Stand-in for the device SDK class com.company.NetSDK.NET_DEVICE_SUMMARY (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_DEVICE_SUMMARY implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emProtocolType;
    public int nPort;
    public byte[] szAddress = new byte[256];
    public byte[] szDeviceName = new byte[256];
    public byte[] szPassword = new byte[256];
    public byte[] szPresetDeviceType = new byte[256];
    public byte[] szUserName = new byte[256];
}
