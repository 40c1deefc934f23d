// Stand-in for the device SDK class com.company.NetSDK.CFG_SIZE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_SIZE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public float nArea;
    public float nHeight;
    public float nWidth;
}
