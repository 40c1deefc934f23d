// Stand-in for the device SDK class com.company.NetSDK.NET_ABSOLUTE_TIME_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_ABSOLUTE_TIME_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public NET_TIME stuStartTime = new NET_TIME();
    public NET_TIME stuStopTime = new NET_TIME();
}
