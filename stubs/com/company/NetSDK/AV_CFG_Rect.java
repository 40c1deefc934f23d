// Stand-in for the device SDK class com.company.NetSDK.AV_CFG_Rect (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class AV_CFG_Rect implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nLeft;
    public int nTop;
    public int nRight;
    public int nBottom;
}
