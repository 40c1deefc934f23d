// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_VERSION_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_VERSION_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDetailType = new byte[256];
    public byte[] szDevType = new byte[256];
    public byte[] szSoftWareVersion = new byte[256];
}
