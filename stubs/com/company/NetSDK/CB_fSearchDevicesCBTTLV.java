// Stand-in for the device SDK class com.company.NetSDK.CB_fSearchDevicesCBTTLV (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fSearchDevicesCBTTLV {
    void invoke(long lSearchHandle, DEVICE_NET_INFO_TTLV pDevNetInfo);
}
