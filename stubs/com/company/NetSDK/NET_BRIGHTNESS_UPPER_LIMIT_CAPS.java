// Stand-in for the device SDK class com.company.NetSDK.NET_BRIGHTNESS_UPPER_LIMIT_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_BRIGHTNESS_UPPER_LIMIT_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
    public int[] emWhiteLight = new int[8];
    public int[] emLightType = new int[8];
    public int[] emInfraredLight = new int[8];
}
