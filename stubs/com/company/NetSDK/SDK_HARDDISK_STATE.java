// Stand-in for the device SDK class com.company.NetSDK.SDK_HARDDISK_STATE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_HARDDISK_STATE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int dwDiskNum;
    public NET_DEV_DISKSTATE[] stDisks = new NET_DEV_DISKSTATE[16];
    {
        for (int i = 0; i < stDisks.length; i++) stDisks[i] = new NET_DEV_DISKSTATE();
    }
}
