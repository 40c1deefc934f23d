// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_EventListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_EventListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void onBadFile(int i) {}
    public void onFileTime(int i, long l, long l1) {}
    public void onFrameLost(int i) {}
    public void onIVSInfo(int winIndex, String context, byte[] pBuf, long lType, long lLen, long lReallen) {}
    public void onNetworkDisconnected(int i) {}
    public void onPlayBegan(int i) {}
    public void onPlayFinished(int i) {}
    public void onPlaybackFileChanged(int i, String s) {}
    public void onPlayerCreateFinish(int i) {}
    public void onPlayerResult(int winIndex, String s, int i2) {}
    public void onPlayerTime(int i, long l) {}
    public void onPlayerTimeAndStamp(int i, String content, long l, long frameId) {}
    public void onProgressStatus(int i, String s) {}
    public void onReceiveData(int i, int i1) {}
    public void onRecordStop(int i, int i1) {}
    public String onRequest(int i, String s, int i1) { return null; }
    public void onResolutionChanged(int i, int i1, int i2) {}
    public void onStreamCallback(int i, byte[] bytes, int i1) {}
    public void onStreamLogInfo(int i, String s) {}
    public void onStreamTypeChange(int i, int i1, int i2, int i3) {}
    public void onStreamUrl(int i, String s, int i1) {}
}
