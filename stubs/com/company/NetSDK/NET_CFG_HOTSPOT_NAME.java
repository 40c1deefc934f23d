// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_HOTSPOT_NAME (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_HOTSPOT_NAME implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szName = new byte[64];
}
