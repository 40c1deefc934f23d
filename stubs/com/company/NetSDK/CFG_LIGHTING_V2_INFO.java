// Stand-in for the device SDK class com.company.NetSDK.CFG_LIGHTING_V2_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_LIGHTING_V2_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_LIGHTING_V2_INFO_ANDNLIGHTINFO[] anDNLightInfo = new CFG_LIGHTING_V2_INFO_ANDNLIGHTINFO[16];
    public int nChannel;
    public int nDNLightInfoNum;
    {
        for (int i = 0; i < anDNLightInfo.length; i++) anDNLightInfo[i] = new CFG_LIGHTING_V2_INFO_ANDNLIGHTINFO();
    }
}
