// Stand-in for the device SDK class com.company.NetSDK.NET_DEVICEINFO_Ex (outside code, not served): a data structure with the fields the app uses (a login fills it); no device behind it.
package com.company.NetSDK;

public class NET_DEVICEINFO_Ex implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /** The device's video channels, as a login fills it in. */
    public int nChanNum;
}
