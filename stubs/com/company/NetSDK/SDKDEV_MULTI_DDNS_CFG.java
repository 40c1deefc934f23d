// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_MULTI_DDNS_CFG (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_MULTI_DDNS_CFG implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public SDK_DDNS_SERVER_CFG[] stuDdnsServer = new SDK_DDNS_SERVER_CFG[10];
    {
        for (int i = 0; i < stuDdnsServer.length; i++) stuDdnsServer[i] = new SDK_DDNS_SERVER_CFG();
    }
}
