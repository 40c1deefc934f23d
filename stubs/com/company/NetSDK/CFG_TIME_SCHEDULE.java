// Stand-in for the device SDK class com.company.NetSDK.CFG_TIME_SCHEDULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_TIME_SCHEDULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnableHoliday;
    public CFG_TIME_SECTION[][] stuTimeSection = new CFG_TIME_SECTION[0][];
}
