// Stand-in for the device SDK class com.company.NetSDK.CB_fAttachDeviceDiscoveryCB (outside code, not served): a callback interface that the device SDK calls; the stand-in calls it with each device that a recorder's discovery finds.
package com.company.NetSDK;

public interface CB_fAttachDeviceDiscoveryCB {
    void invoke(long lAttachHandle, NET_DEVICE_DISCOVERY_INFO stDeviceInfo, int nUserDataLen);
}
