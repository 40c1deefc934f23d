// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS_STUMODESCOMPLEX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_LIGHTINGCONTROL_CAPS_STUMODESCOMPLEX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nInfraredLightLen;
    public int[] anInfraredLight = new int[64];
    public int nWhiteLightLen;
    public int[] anWhiteLight = new int[64];
    public int nAIMixLight;
    public int[] emAIMixLight = new int[64];
}
