// Stand-in for the device SDK class com.company.NetSDK.CFG_TIME_SCHEDULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_TIME_SCHEDULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnableHoliday;
    /** a row of sections a day: row 0 before the seven days, 6 sections each, all present */
    public CFG_TIME_SECTION[][] stuTimeSection = CFG_TIME_SECTION.sections(8, 6);
}
