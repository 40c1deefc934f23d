// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_SCADA_CONTROLLER_SITE_INFO_STUCONTROLLERINFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_SCADA_CONTROLLER_SITE_INFO_STUCONTROLLERINFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDeviceID = new byte[256];
    public byte[] szDevName = new byte[256];
}
