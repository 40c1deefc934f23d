// Stand-in for the device SDK class com.company.NetSDK.CFG_RECORD_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_RECORD_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nStreamType;
    public CFG_TIME_SECTION[][] stuTimeSection = CFG_TIME_SECTION.sections(8, 6);
    public int nChannelID;
    public boolean bIsUsestuTimeSectionEx;
    /** the week's record plan, one row of 24 sections a day (row 0 before the seven days) */
    public CFG_TIME_SECTION[][] pstuTimeSectionEx = CFG_TIME_SECTION.sections(8, 24);
}
