// Stand-in for the device SDK class com.company.NetSDK.NET_PIR_LINK_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_PIR_LINK_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bRecordEnable;
    public int nDejitter;
    public int nRecordLatch;
    public NET_PIR_LIGHTING_LINK stLightingLink = new NET_PIR_LIGHTING_LINK();
    public NET_PIR_TIME_SCHEDULE stTimeShecule = new NET_PIR_TIME_SCHEDULE();
}
