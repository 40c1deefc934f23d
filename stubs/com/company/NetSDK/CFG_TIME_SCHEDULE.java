// Stand-in for the device SDK class com.company.NetSDK.CFG_TIME_SCHEDULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_TIME_SCHEDULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnableHoliday;
    /** a row of sections a day: row 0 before the seven days, 6 sections each, all present */
    public CFG_TIME_SECTION[][] stuTimeSection = sections(8, 6);

    private static CFG_TIME_SECTION[][] sections(int days, int count) {
        CFG_TIME_SECTION[][] result = new CFG_TIME_SECTION[days][count];
        for (CFG_TIME_SECTION[] day : result) {
            for (int i = 0; i < count; i++) {
                day[i] = new CFG_TIME_SECTION();
            }
        }
        return result;
    }
}
