// Stand-in for the device SDK class com.company.NetSDK.CFG_PTZ_LINK_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_PTZ_LINK_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emType;
    public int nChannelID;
    public int nParam1;
    public int nParam2;
    public int nParam3;
}
