// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_TalkerListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_TalkerListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void onAudioReceive(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {}
    public void onAudioRecord(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {}
    public void onTalkPlayReady() {}
    public void onTalkResult(String s, int i) {}
}
