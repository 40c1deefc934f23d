// Stand-in for the device SDK class com.company.NetSDK.DEV_EVENT_SNAPMANUAL (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class DEV_EVENT_SNAPMANUAL implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannelID;
}
