// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_QUERYUSER_RIGHT_USERINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_QUERYUSER_RIGHT_USERINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int dwID;
    public int dwRightNum;
    public byte[] name = new byte[256];
    public int[] rights = new int[64];
}
