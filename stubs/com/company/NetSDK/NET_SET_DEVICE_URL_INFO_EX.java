// Stand-in for the device SDK class com.company.NetSDK.NET_SET_DEVICE_URL_INFO_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SET_DEVICE_URL_INFO_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emProtocolType;
    public int nPort;
    public byte[] szAddress = new byte[256];
    public byte[] szPassword = new byte[256];
    public byte[] szUserName = new byte[256];
}
