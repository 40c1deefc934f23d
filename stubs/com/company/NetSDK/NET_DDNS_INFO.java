// Stand-in for the device SDK class com.company.NetSDK.NET_DDNS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_DDNS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /** The DDNS servers of the device, one entry each. */
    public SDK_DDNS_SERVER_CFG[] stuDdnsServer = new SDK_DDNS_SERVER_CFG[10];

    public NET_DDNS_INFO() {
        for (int i = 0; i < stuDdnsServer.length; i++) stuDdnsServer[i] = new SDK_DDNS_SERVER_CFG();
    }
}
