// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_FIND_GROUP_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_FIND_GROUP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_OUT_FIND_GROUP_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_OUT_FIND_GROUP_INFO(int n0) {
    }
}
