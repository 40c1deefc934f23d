// Stand-in for the device SDK class com.company.NetSDK.CFG_NTP_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_NTP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szAddress = new byte[256];
    public int nPort;
    public int nUpdatePeriod;
    public byte[] szTimeZoneDesc = new byte[128];
    public boolean bEnable;
    public int emTimeZoneType;
}
