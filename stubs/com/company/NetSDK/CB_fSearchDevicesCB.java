// Stand-in for the device SDK class com.company.NetSDK.CB_fSearchDevicesCB (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fSearchDevicesCB {
    void invoke(DEVICE_NET_INFO_EX pDevNetInfo);
}
