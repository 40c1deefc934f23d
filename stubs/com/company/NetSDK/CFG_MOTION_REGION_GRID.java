// Stand-in for the device SDK's motion detection region entry of CFG_MOTION_INFO.stuRegion (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_MOTION_REGION_GRID implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nMotionRow;
    public int nMotionCol;
    public int nSenseLevel;
    public byte[][] byRegion = new byte[16][256];
}
