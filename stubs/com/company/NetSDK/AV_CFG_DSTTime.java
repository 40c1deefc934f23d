// Stand-in for the device SDK class com.company.NetSDK.AV_CFG_DSTTime (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class AV_CFG_DSTTime implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nYear;
    public int nMonth;
    public int nWeek;
    public int nDay;
    public int nHour;
    public int nMinute;
}
