// Stand-in for the device SDK class com.company.NetSDK.CFG_ALARM_SUBSYSTEM_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ALARM_SUBSYSTEM_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] anExZone = new int[0];
    public int[] anPublicSubSystem = new int[0];
    public int[] anZone = new int[0];
    public boolean bEnable;
    public boolean bIsPublic;
    public int[] nAlarmOut = new int[0];
    public int nAlarmOutNum;
    public int nDisableDelay;
    public int nEnableDelay;
    public int nExZoneNum;
    public int nPublicSubSystem;
    public int nZoneNum;
    public CFG_ALARM_SUBSYSTEM_MSG_HANDLE stuEventHandler = new CFG_ALARM_SUBSYSTEM_MSG_HANDLE();
    public byte[] szName = new byte[256];
}
