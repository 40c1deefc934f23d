// Stand-in for the device SDK class com.company.NetSDK.NET_DEV_DISKSTATE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_DEV_DISKSTATE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte bDiskNum;
    public int dwFreeSpace;
    public int dwStatus;
    public int dwVolume;
}
