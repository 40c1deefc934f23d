// Stand-in for the device SDK class com.company.NetSDK.CFG_POLYLINE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_POLYLINE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nX;
    public int nY;
}
