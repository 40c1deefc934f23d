// Stand-in for the device SDK class com.company.NetSDK.CFG_MOTION_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_MOTION_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean abDetectRegion;
    public boolean bEnable;
    public byte[][] byRegion = new byte[32][32];
    public int nChannelID;
    public int nMotionCol;
    public int nMotionRow;
    public int nSenseLevel;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
    public Region[] stuRegion = new Region[16];
    public CFG_TIME_SECTION[][] stuRemoteTimeSection = CFG_TIME_SECTION.sections(8, 6);
    public CFG_TIME_SECTION[][] stuTimeSection = CFG_TIME_SECTION.sections(8, 6);

    {
        for (int i = 0; i < stuRegion.length; i++) stuRegion[i] = new Region();
    }

    /** One detection region: its grid of 32 x 32 cells (the size the app's region setter writes). */
    public static class Region implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public byte[][] byRegion = new byte[32][32];
        public int nMotionCol;
        public int nMotionRow;
        public int nSenseLevel;
    }
}
