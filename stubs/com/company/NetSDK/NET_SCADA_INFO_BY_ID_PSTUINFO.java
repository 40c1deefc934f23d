// Stand-in for the device SDK class com.company.NetSDK.NET_SCADA_INFO_BY_ID_PSTUINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SCADA_INFO_BY_ID_PSTUINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public float fMeasureVal;
    public int nMeasuredVal;
    public byte[] szID = new byte[256];
}
