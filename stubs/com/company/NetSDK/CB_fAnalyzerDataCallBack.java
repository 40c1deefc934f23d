// Stand-in for the device SDK class com.company.NetSDK.CB_fAnalyzerDataCallBack (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fAnalyzerDataCallBack {
    void invoke(long lAnalyzerHandle, int dwAlarmType, Object pAlarmInfo, byte[] pBuffer, int dwBufSize, int dwUser, int nSequence);
}
