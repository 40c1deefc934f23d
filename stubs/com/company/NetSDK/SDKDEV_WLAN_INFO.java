// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_WLAN_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_WLAN_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nEncryption;
    public byte byConnectedFlag;
    public byte[] szSSID = new byte[36];
    public byte[][] szKeys = new byte[4][32];
    public byte[] szWPAKeys = new byte[128];
}
