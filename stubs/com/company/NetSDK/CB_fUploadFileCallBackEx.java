// Stand-in for the device SDK class com.company.NetSDK.CB_fUploadFileCallBackEx (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fUploadFileCallBackEx {
    void invoke(long lHandle, int nTotalSize, int nSendSize);
}
