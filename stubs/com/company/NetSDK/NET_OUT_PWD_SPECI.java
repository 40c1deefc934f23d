// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_PWD_SPECI (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_PWD_SPECI implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCombine;
    public int nMaxPwdLen;
    public int nMinPwdLen;
    public byte[] szCharList = new byte[256];
    public byte[] szType = new byte[256];
}
