// Stand-in for the device SDK class com.company.NetSDK.CFG_ALARM_SUBSYSTEM_MSG_HANDLE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ALARM_SUBSYSTEM_MSG_HANDLE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bAlarmBellEnable;
    public boolean bAlarmOutEnable;
    public int nAlarmOutChannelNum;
    public int[] nAlarmOutChannels = new int[0];
}
