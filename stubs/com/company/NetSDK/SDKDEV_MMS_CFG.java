// Stand-in for the device SDK class com.company.NetSDK.SDKDEV_MMS_CFG (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDKDEV_MMS_CFG implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[][] SZReceiver = new byte[16][256];
    public byte[] SZTitle = new byte[256];
    public int byType;
    public int dwEnable;
    public int dwReceiverNum;
}
