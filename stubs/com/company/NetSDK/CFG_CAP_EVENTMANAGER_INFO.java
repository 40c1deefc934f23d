// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_EVENTMANAGER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nSupportDisableLinkage;
    public int nSupportDisableLinkageTimeSection;
    public int[] nVoicePlayTimesRange = new int[2];
    public boolean bVoiceLinkFileOptional;
    public int[] nLinkLightBrightRange = new int[2];
    public boolean bSupportLightTimeSection;
}
