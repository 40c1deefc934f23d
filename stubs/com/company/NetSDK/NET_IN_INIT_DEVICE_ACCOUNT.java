// Stand-in for the device SDK class com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int byInitStatus;
    public int byPwdResetWay;
    public byte[] szCellPhone = new byte[256];
    public byte[] szMac = new byte[256];
    public byte[] szMail = new byte[256];
    public byte[] szPwd = new byte[256];
    public byte[] szUserName = new byte[256];
}
