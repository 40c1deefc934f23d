// Stand-in for the device SDK class com.company.NetSDK.NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCount;
    public NET_DEVICE_SUMMARY[] stuDeviceSummarys = new NET_DEVICE_SUMMARY[0];
}
