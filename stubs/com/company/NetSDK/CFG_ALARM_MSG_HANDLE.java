// Stand-in for the device SDK class com.company.NetSDK.CFG_ALARM_MSG_HANDLE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ALARM_MSG_HANDLE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean abAlarmOutMask;
    public boolean abExAlarmOutMask;
    public int abFlashEn;
    public boolean abRecordMask;
    public boolean abSnapshot;
    public boolean bAlarmBellEn;
    public boolean bAlarmOutEn;
    public boolean bFlashEnable;
    public boolean bRecordEnable;
    public boolean bSnapshotEn;
    public int dwAlarmOutMask;
    public int dwRecordMask;
    public int dwSnapshot;
    public int nAlarmOutLatch;
    public int nEventLatch;
    public int nFlashLatch;
    public int nRecordLatch;
    public CFG_TIME_SECTION[][] stuTimeSection = new CFG_TIME_SECTION[16][256];
}
