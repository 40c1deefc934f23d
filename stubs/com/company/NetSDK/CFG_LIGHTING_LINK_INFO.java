// Stand-in for the device SDK class com.company.NetSDK.CFG_LIGHTING_LINK_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_LIGHTING_LINK_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public boolean bEventUpAuto;
    public boolean bWLTimeSectionEnable;
    public int emFilckerLightType;
    public int emLightlinkType;
    public float fFilckerIntevalTime;
    public int nFilckerTimes;
    public int nLightBright;
    public int nLightDuration;
    public CFG_TIME_SECTION[][] stuWhiteLightTimeSection = new CFG_TIME_SECTION[0][];
}
