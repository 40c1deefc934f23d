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
}
