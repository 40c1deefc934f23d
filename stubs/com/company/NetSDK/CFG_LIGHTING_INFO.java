// Stand-in for the device SDK class com.company.NetSDK.CFG_LIGHTING_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_LIGHTING_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nLightingDetailNum;
    public CFG_LIGHTING_DETAIL[] stuLightingDetail = new CFG_LIGHTING_DETAIL[16];
    {
        for (int i = 0; i < stuLightingDetail.length; i++) stuLightingDetail[i] = new CFG_LIGHTING_DETAIL();
    }
}
