// Stand-in for the device SDK class com.company.NetSDK.NET_GET_DEVICE_INFO_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_GET_DEVICE_INFO_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_GET_DEVICE_INFO_EX() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_GET_DEVICE_INFO_EX(int n0) {
    }
}
