// Stand-in for a device SDK data structure (outside code, not served): the storage states of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_STORAGE_STATE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCount;
    public NET_STORAGE_STATE_INFO[] pstuInfo = new NET_STORAGE_STATE_INFO[32];

    public NET_OUT_STORAGE_STATE() {
        for (int i = 0; i < pstuInfo.length; i++) pstuInfo[i] = new NET_STORAGE_STATE_INFO();
    }
}
