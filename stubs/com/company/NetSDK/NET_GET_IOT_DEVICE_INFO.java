// Stand-in for the device SDK class com.company.NetSDK.NET_GET_IOT_DEVICE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_GET_IOT_DEVICE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nErrorCode;
    public int nOnline;
    public int nTargetID;
    public NET_DEVICE_CUSTOM_DATA stuCustomData = new NET_DEVICE_CUSTOM_DATA();
    public NET_DEVICE_SUMMARY stuDeviceSummary = new NET_DEVICE_SUMMARY();
    public byte[] szDeviceClass = new byte[256];
    public byte[] szDeviceID = new byte[256];
    public byte[] szDeviceName = new byte[256];
    public byte[] szDeviceType = new byte[256];
    public byte[] szSerialNo = new byte[256];
    public byte[] szUrl = new byte[256];
}
