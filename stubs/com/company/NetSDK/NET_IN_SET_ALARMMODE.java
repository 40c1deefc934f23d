// Stand-in for the device SDK class com.company.NetSDK.NET_IN_SET_ALARMMODE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_ALARMMODE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] arrAreas = new int[64];
    public int emArmType;
    public int nAreaNum;
    public byte[] szPwd = new byte[256];
}
