// Stand-in for the device SDK class com.company.NetSDK.CB_fUpgradeCallBack (outside code, not served): a callback interface that the device SDK calls; the stand-in never calls it.
package com.company.NetSDK;

public interface CB_fUpgradeCallBack {
    void invoke(long lLoginID, long lUpgradechannel, int nTotalSize, int nSendSize);
}
