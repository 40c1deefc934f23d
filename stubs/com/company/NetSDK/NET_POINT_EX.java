// Stand-in for the device SDK class com.company.NetSDK.NET_POINT_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_POINT_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nx;
    public int ny;
}
