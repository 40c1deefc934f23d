// Stand-in for the device SDK class com.company.NetSDK.CB_fDisConnect (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fDisConnect {
    void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
