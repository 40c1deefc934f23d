// Stand-in for the device SDK class com.company.NetSDK.CFG_TIME_SECTION (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_TIME_SECTION implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int dwRecordMask;
    public int iBeginHour;
    public int iBeginMin;
    public int iBeginSec;
    public int iEndHour;
    public int iEndMin;
    public int iEndSec;
    public int nBeginHour;
    public int nBeginMin;
    public int nBeginSec;
    public int nEndHour;
    public int nEndMin;
    public int nEndSec;

    /** A week's sections as the SDK's structures hold them: days rows of count sections, each present. */
    static CFG_TIME_SECTION[][] sections(int days, int count) {
        CFG_TIME_SECTION[][] result = new CFG_TIME_SECTION[days][count];
        for (CFG_TIME_SECTION[] day : result) {
            for (int i = 0; i < count; i++) {
                day[i] = new CFG_TIME_SECTION();
            }
        }
        return result;
    }
}
