// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_SCADA_DO_FIND_PSTUINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_SCADA_DO_FIND_PSTUINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public float fMeasureVal;
    public NET_TIME stuTime = new NET_TIME();
    public byte[] szID = new byte[256];
}
