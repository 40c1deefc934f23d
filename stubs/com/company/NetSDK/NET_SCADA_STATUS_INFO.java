// Stand-in for the device SDK class com.company.NetSDK.NET_SCADA_STATUS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SCADA_STATUS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emDevType;
    public int nDevInfoNum;
    public NET_SCADA_STATUS_INFO_STUDEVINFO[] stuDevInfo = new NET_SCADA_STATUS_INFO_STUDEVINFO[16];
    {
        for (int i = 0; i < stuDevInfo.length; i++) stuDevInfo[i] = new NET_SCADA_STATUS_INFO_STUDEVINFO();
    }
}
