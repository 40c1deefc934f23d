// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_VIDEOINPUT_INFO_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_VIDEOINPUT_INFO_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportFilckerLighting;
    public int[] nFilckerIntevalTime = new int[2];
    public boolean bSupportKeepLighting;
    public boolean bNotSetLinkingTime;
    public int[] nLightDurationRange = new int[2];
    public boolean bLightDurationAuto;
}
