// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_VIDEO_DETECT_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_VIDEO_DETECT_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportMotion;
    public NET_SMART_MOTION_CAPS stuSmartMotionCaps = new NET_SMART_MOTION_CAPS();
}
