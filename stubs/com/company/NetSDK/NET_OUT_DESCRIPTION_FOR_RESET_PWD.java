// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_DESCRIPTION_FOR_RESET_PWD implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] pQrCode = new byte[1024];
    public byte[] szCellPhone = new byte[32];
    public byte[] szMailAddr = new byte[64];
}
