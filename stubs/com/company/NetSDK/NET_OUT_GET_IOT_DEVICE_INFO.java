// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_IOT_DEVICE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_IOT_DEVICE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nMaxCount;
    public int nRetCount;
    public NET_GET_IOT_DEVICE_INFO[] pstuDeviceInfo = new NET_GET_IOT_DEVICE_INFO[0];

    public NET_OUT_GET_IOT_DEVICE_INFO() {}

    /** room for capacity entries, as the SDK fills them */
    public NET_OUT_GET_IOT_DEVICE_INFO(int capacity) {
        nMaxCount = capacity;
        pstuDeviceInfo = new NET_GET_IOT_DEVICE_INFO[capacity];
        for (int i = 0; i < capacity; i++) {
            pstuDeviceInfo[i] = new NET_GET_IOT_DEVICE_INFO();
        }
    }
}
