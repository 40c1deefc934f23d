// Stand-in for the device SDK class com.company.NetSDK.CB_fAttachVK (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fAttachVK {
    void invoke(long lLoginID, long lAttachHandle, int nChannel, NET_VKINFO vkInfo);
}
