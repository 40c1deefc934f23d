// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_SMART_MOTION_DETECT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public boolean bSmartTrack;
    public int emMotionDetectSensitivityLevel;
    public NET_SMART_MOTION_DETECT_OBJECT stuMotionDetectObject = new NET_SMART_MOTION_DETECT_OBJECT();
    public int nDetectRegionsNum;
    public NET_SMART_MOTION_DETECT_REGION[] stuDetectRegions = new NET_SMART_MOTION_DETECT_REGION[16];
    {
        for (int i = 0; i < stuDetectRegions.length; i++) stuDetectRegions[i] = new NET_SMART_MOTION_DETECT_REGION();
    }
}
