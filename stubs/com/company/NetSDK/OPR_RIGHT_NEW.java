// Stand-in for the device SDK class com.company.NetSDK.OPR_RIGHT_NEW (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class OPR_RIGHT_NEW implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int dwID;
    public byte[] name = new byte[256];
}
