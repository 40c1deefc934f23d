// Stand-in for the device SDK class com.company.NetSDK.NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_MODE[] stuMode = new NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_MODE[3];
    {
        for (int i = 0; i < stuMode.length; i++) stuMode[i] = new NET_ANTI_FILL_LIGHT_OVER_EXPOSURE_MODE();
    }
}
