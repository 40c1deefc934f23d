// Stand-in for the device SDK class com.company.NetSDK.NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nTargetModeNumber;
    public int[] emTargetMode = new int[8];
}
