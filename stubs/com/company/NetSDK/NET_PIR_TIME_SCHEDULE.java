// Stand-in for the device SDK class com.company.NetSDK.NET_PIR_TIME_SCHEDULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_PIR_TIME_SCHEDULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public SDK_TSECT[][] stuTimeSection = SDK_TSECT.sections(7, 6);
}
