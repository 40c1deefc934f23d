// Stand-in for the device SDK class com.company.NetSDK.CFG_PSTN_ALARM_SERVER (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_PSTN_ALARM_SERVER implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bNeedReport;
    public byte[] byDestination = new byte[256];
    public int nServerCount;
}
