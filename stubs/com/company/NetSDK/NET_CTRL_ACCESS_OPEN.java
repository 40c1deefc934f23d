// Stand-in for the device SDK class com.company.NetSDK.NET_CTRL_ACCESS_OPEN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CTRL_ACCESS_OPEN implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannelID;
    public byte[] szTargetID = new byte[256];
}
