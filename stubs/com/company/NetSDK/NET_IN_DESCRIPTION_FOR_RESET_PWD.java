// Stand-in for the device SDK class com.company.NetSDK.NET_IN_DESCRIPTION_FOR_RESET_PWD (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_DESCRIPTION_FOR_RESET_PWD implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte byInitStatus;
}
