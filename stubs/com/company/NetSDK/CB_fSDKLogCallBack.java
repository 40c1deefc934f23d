// Stand-in for the device SDK class com.company.NetSDK.CB_fSDKLogCallBack (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fSDKLogCallBack {
    int invoke(byte[] pLogBuffer, int nLogSize);
}
