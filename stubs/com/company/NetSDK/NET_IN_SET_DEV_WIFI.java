// Stand-in for the device SDK class com.company.NetSDK.NET_IN_SET_DEV_WIFI (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_DEV_WIFI implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDevIP = new byte[64];
    public int nPort;
    public byte[] szSSID = new byte[36];
    public int nEncryption;
    public byte[] szWPAKeys = new byte[128];
    public byte[][] szKeys = new byte[4][32];
    public int nEnable;
    public int nConnectedFlag;
    public int nKeyID;
    public int nLinkMode;
}
