// Stand-in for a device SDK structure (outside code, not served): the PIR alarm parameters of one channel to write, with the fields the app sets; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_PIR_ALARM_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannel;
    public NET_PIR_ALARM_INFO_EX[] stPirAlarmInfoEx = new NET_PIR_ALARM_INFO_EX[16];
    {
        for (int i = 0; i < stPirAlarmInfoEx.length; i++) stPirAlarmInfoEx[i] = new NET_PIR_ALARM_INFO_EX();
    }
}
