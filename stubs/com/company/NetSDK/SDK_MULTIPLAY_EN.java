// Stand-in for the device SDK class com.company.NetSDK.SDK_MULTIPLAY_EN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_MULTIPLAY_EN implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nEnable;
}
