// Stand-in for the device SDK class com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szIP = new byte[64];
    public int nPort;
    public byte[] szUserName = new byte[64];
    public byte[] szPassword = new byte[64];
    public int emSpecCap;
}
