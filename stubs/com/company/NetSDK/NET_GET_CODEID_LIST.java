// Stand-in for the device SDK class com.company.NetSDK.NET_GET_CODEID_LIST (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_GET_CODEID_LIST implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_CODEID_INFO[] pstuCodeIDInfo = new NET_CODEID_INFO[16];
    {
        for (int i = 0; i < pstuCodeIDInfo.length; i++) pstuCodeIDInfo[i] = new NET_CODEID_INFO();
    }
    public NET_GET_CODEID_LIST() {}
    /** Sizes the arrays of structures to the first count. */
    public NET_GET_CODEID_LIST(int n0) {
        pstuCodeIDInfo = new NET_CODEID_INFO[n0];
        for (int i = 0; i < pstuCodeIDInfo.length; i++) pstuCodeIDInfo[i] = new NET_CODEID_INFO();
    }
}
