// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_LoginListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

/** What the device login manager reports to its listener. */
public interface LCOpenSDK_LoginListener {
    void onDeviceState(String deviceSn, int state, String info);

    int onLoginResult(int state, String deviceSn, int errorCode, int loginType, String info);

    void onNetSDKDisconnect(String deviceId, int loginDeviceType);

    void onP2PLogInfo(String logInfo);
}
