// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_PIR_ALARM_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_PIR_ALARM_INFO_EX[] stPirAlarmInfoEx = new NET_PIR_ALARM_INFO_EX[16];
    {
        for (int i = 0; i < stPirAlarmInfoEx.length; i++) stPirAlarmInfoEx[i] = new NET_PIR_ALARM_INFO_EX();
    }
}
