// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_SCADA_STATUS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_SCADA_STATUS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nDevStatusNum;
    public NET_SCADA_STATUS_INFO[] stuStatusInfo = new NET_SCADA_STATUS_INFO[16];
    {
        for (int i = 0; i < stuStatusInfo.length; i++) stuStatusInfo[i] = new NET_SCADA_STATUS_INFO();
    }
}
