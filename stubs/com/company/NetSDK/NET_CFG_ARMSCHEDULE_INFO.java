// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_ARMSCHEDULE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public SDK_TSECT[][] stuTimeSection = SDK_TSECT.sections(8, 6);
}
