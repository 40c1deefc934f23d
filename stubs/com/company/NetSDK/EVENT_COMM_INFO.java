// Stand-in for the device SDK class com.company.NetSDK.EVENT_COMM_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class EVENT_COMM_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public EVENT_COMM_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public EVENT_COMM_INFO(int n0) {
    }
}
