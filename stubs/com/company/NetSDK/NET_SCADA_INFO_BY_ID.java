// Stand-in for the device SDK class com.company.NetSDK.NET_SCADA_INFO_BY_ID (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SCADA_INFO_BY_ID implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bIsHandle;
    public int nIDs;
    public int nRetCount;
    public NET_SCADA_INFO_BY_ID_PSTUINFO[] pstuInfo = new NET_SCADA_INFO_BY_ID_PSTUINFO[16];
    public byte[] szSensorID = new byte[256];
    {
        for (int i = 0; i < pstuInfo.length; i++) pstuInfo[i] = new NET_SCADA_INFO_BY_ID_PSTUINFO();
    }
    public NET_SCADA_INFO_BY_ID() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_SCADA_INFO_BY_ID(int n0) {
        pstuInfo = new NET_SCADA_INFO_BY_ID_PSTUINFO[n0];
        for (int i = 0; i < pstuInfo.length; i++) pstuInfo[i] = new NET_SCADA_INFO_BY_ID_PSTUINFO();
    }
}
