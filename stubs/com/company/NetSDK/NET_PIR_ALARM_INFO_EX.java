// Stand-in for the device SDK class com.company.NetSDK.NET_PIR_ALARM_INFO_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_PIR_ALARM_INFO_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public NET_PIR_LINK_INFO stPirLink = new NET_PIR_LINK_INFO();
    public NET_PIR_DETECT_WINDOW[] stDetectWindow = {new NET_PIR_DETECT_WINDOW()};
}
