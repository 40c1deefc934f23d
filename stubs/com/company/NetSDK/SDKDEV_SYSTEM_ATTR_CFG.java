// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_SYSTEM_ATTR_CFG (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_SYSTEM_ATTR_CFG implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int byAlarmOutNum;
    public byte byDevType;
    public int byVideoCaptureNum;
}
