// Stand-in for the device SDK class com.company.NetSDK.DISKCTRL_PARAM (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class DISKCTRL_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int ctrlType;
    public int nIndex;
    public Object stuDisk;
}
