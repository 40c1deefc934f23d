// Stand-in for the device SDK class com.company.NetSDK.CFG_MAP_TABLE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_MAP_TABLE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int nInnerPort;
    public int emServiceType;
    public byte[] szServiceName = new byte[64];
}
