// Stand-in for the device SDK class com.company.NetSDK.SDK_TSECT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_TSECT implements java.io.Serializable {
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
    static SDK_TSECT[][] sections(int days, int count) {
        SDK_TSECT[][] result = new SDK_TSECT[days][count];
        for (SDK_TSECT[] day : result) {
            for (int i = 0; i < count; i++) {
                day[i] = new SDK_TSECT();
            }
        }
        return result;
    }
}
