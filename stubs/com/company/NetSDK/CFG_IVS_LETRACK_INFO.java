// Stand-in for the device SDK class com.company.NetSDK.CFG_IVS_LETRACK_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_IVS_LETRACK_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bRuleEnable;
    public CFG_TIME_SECTION[][] stuTimeSection = CFG_TIME_SECTION.sections(7, 10);
}
