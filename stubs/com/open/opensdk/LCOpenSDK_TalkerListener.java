// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_TalkerListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

import android.os.Message;

public class LCOpenSDK_TalkerListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void handleBusiness(Message msg) {}
    public void onAudioReceive(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {}
    public void onAudioRecord(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {}
    public void onProgressStatus(String status) {}
    public void onStreamLogInfo(String s) {}
    public void onTalkPlayReady() {}
    public void onTalkResult(String s, int i) {}
}
