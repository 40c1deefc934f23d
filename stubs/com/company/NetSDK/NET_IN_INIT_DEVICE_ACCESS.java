// Stand-in for the device SDK class com.company.NetSDK.NET_IN_INIT_DEVICE_ACCESS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCESS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[64];
    public byte[] szPwd = new byte[64];
    public byte byNetAccess;
    public byte byUpgradeCheck;
    public int emVideoStandard;
}
