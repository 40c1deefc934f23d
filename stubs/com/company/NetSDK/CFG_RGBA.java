// Stand-in for the device SDK class com.company.NetSDK.CFG_RGBA (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_RGBA implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nAlpha;
    public int nBlue;
    public int nGreen;
    public int nRed;
}
