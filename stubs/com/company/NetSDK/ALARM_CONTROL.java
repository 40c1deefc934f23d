// Stand-in for the device SDK class com.company.NetSDK.ALARM_CONTROL (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class ALARM_CONTROL implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int index;
    public short state;
}
