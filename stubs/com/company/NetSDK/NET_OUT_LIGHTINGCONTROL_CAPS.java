// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_LIGHTINGCONTROL_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
    public NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_CAPS stuAntiFillLightOverExposure = new NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_CAPS();
    public NET_BRIGHTNESS_UPPER_LIMIT_CAPS stuBrightnessUpperLimit = new NET_BRIGHTNESS_UPPER_LIMIT_CAPS();
    public int[] anLightTypeComplex = new int[64];
    public int[] anModes = new int[64];
    public boolean bSupportModesComplex;
    public int emConfigVersion;
    public int emLightType;
    public int nLightTypeComplexLen;
    public int nModesLen;
    public NET_OUT_LIGHTINGCONTROL_CAPS_STUMODESCOMPLEX stuModesComplex = new NET_OUT_LIGHTINGCONTROL_CAPS_STUMODESCOMPLEX();
}
