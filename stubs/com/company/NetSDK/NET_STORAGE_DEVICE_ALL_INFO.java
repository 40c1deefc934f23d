// Stand-in for a device SDK data structure (outside code, not served): all storage devices of a device; no device behind it.
package com.company.NetSDK;

public class NET_STORAGE_DEVICE_ALL_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nInfoCount;
    public NET_STORAGE_DEVICE_INFO[] stuStorageInfo = new NET_STORAGE_DEVICE_INFO[32];

    public NET_STORAGE_DEVICE_ALL_INFO() {
        for (int i = 0; i < stuStorageInfo.length; i++) stuStorageInfo[i] = new NET_STORAGE_DEVICE_INFO();
    }
}
