// Stand-in for the device SDK class com.company.NetSDK.NET_IN_SET_BYPASSMODE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_BYPASSMODE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] arrZones = new int[64];
    public int emType;
    public int nZoneNum;
    public byte[] szPwd = new byte[256];
}
