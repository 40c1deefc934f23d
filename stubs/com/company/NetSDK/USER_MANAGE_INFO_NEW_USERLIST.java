// Stand-in for the device SDK class com.company.NetSDK.USER_MANAGE_INFO_NEW_USERLIST (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class USER_MANAGE_INFO_NEW_USERLIST implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] name = new byte[256];
    public int[] rights = new int[64];
}
