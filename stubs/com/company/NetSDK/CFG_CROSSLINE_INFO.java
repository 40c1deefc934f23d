// Stand-in for the device SDK class com.company.NetSDK.CFG_CROSSLINE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

/**
 * Holds a cross-line rule's settings as public fields and does no work of its own; the point,
 * time-section, object-type and vehicle-subtype arrays start empty, so a caller has to assign
 * arrays before it indexes them.
 */
public class CFG_CROSSLINE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDisableRemoteTimeSection;
    public boolean bDisableTimeSection;
    public boolean bFeatureEnable;
    public boolean bObjectFilter;
    public boolean bRuleEnable;
    public boolean bSizeFileter;
    public byte bTrackEnable;
    public byte[] bTriggerPosition = new byte[256];
    public int[] emVehicleSubType = new int[0];
    public int nAbsoluteTimeNum;
    public int nCorrelationTime;
    public int nDetectLinePoint;
    public int nDirection;
    public int nObjectTypeNum;
    public int nPtzPresetId;
    public int nSensitivity;
    public int nTrackDuration;
    public int nTriggerPosition;
    public int nVehicleSubTypeNum;
    public NET_ABSOLUTE_TIME_INFO[] stuAbsoluteTime = new NET_ABSOLUTE_TIME_INFO[0];
    public CFG_POLYLINE[] stuDetectLine = new CFG_POLYLINE[0];
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
    public NET_CFG_OBJECT_FILTER_INFO stuObjectFilter = new NET_CFG_OBJECT_FILTER_INFO();
    public CFG_ALARM_MSG_HANDLE stuRemoteEventHandler = new CFG_ALARM_MSG_HANDLE();
    public CFG_TIME_SECTION[][] stuRemoteTimeSection = new CFG_TIME_SECTION[0][];
    public CFG_SIZEFILTER_INFO stuSizeFileter = new CFG_SIZEFILTER_INFO();
    public CFG_TIME_SECTION[][] stuTimeSection = new CFG_TIME_SECTION[0][];
    public byte[][] szObjectTypes = new byte[0][];
    public byte[] szRuleName = new byte[256];
}
