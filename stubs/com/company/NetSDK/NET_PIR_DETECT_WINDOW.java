// Stand-in for the device SDK class com.company.NetSDK.NET_PIR_DETECT_WINDOW (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_PIR_DETECT_WINDOW implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[][] byRegion = new byte[32][32];
    public int nRegionCol;
    public int nRegionRow;
    public int nSensitive;
}
