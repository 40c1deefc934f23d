// Stand-in for the device SDK class com.company.NetSDK.NET_IN_EXECUTE_CLOUD_UPGRADER (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_EXECUTE_CLOUD_UPGRADER implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szNewVersion = new byte[256];
}
