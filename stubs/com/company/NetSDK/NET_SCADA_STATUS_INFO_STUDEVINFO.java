// Stand-in for the device SDK class com.company.NetSDK.NET_SCADA_STATUS_INFO_STUDEVINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SCADA_STATUS_INFO_STUDEVINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDeviceID = new byte[256];
    public byte[] szDeviceName = new byte[256];
    public int emDevStatus;
}
