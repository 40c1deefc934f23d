// Stand-in for the device SDK class com.company.NetSDK.NET_EXALARMCHANNELS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_EXALARMCHANNELS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRetExAlarmInCount;
    public int nRetExAlarmOutCount;
    public NET_EXALARMCHANNELS() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_EXALARMCHANNELS(int n0, int n1) {
    }
}
