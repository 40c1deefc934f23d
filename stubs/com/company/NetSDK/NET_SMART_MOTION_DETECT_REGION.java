// Stand-in for the device SDK class com.company.NetSDK.NET_SMART_MOTION_DETECT_REGION (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SMART_MOTION_DETECT_REGION implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRegionNum;
    public NET_POINT_EX[] stuRegion = new NET_POINT_EX[16];
    {
        for (int i = 0; i < stuRegion.length; i++) stuRegion[i] = new NET_POINT_EX();
    }
}
