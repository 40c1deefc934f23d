// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_NETINTERFACE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_NETINTERFACE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szName = new byte[256];
}
