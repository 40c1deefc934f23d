// Stand-in for the device SDK class com.company.NetSDK.CFG_LIGHTING_V2_INFO_ANDNLIGHTINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_LIGHTING_V2_INFO_ANDNLIGHTINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_LIGHTING_V2_UNIT[] anLightInfo = new CFG_LIGHTING_V2_UNIT[16];
    public int nLightInfoLen;
    {
        for (int i = 0; i < anLightInfo.length; i++) anLightInfo[i] = new CFG_LIGHTING_V2_UNIT();
    }
}
