// Stand-in for the open SDK's talk engine com.open.opensdk.LCOpenSDK_Talk (outside code, not served): the audio
// path of a two-way talk with a device; a plain stand-in: it keeps the enhance mode and the listener,
// and sends nothing (each stop answers 0).
package com.open.opensdk;

public class LCOpenSDK_Talk {
    private int sEnhanceMode;

    private LCOpenSDK_TalkerListener listener;

    public void setSEnhanceMode(int mode) { this.sEnhanceMode = mode; }

    public LCOpenSDK_TalkerListener getListener() { return listener; }

    public void setListener(LCOpenSDK_TalkerListener listener) { this.listener = listener; }

    public int stopSound() { return 0; }

    public int stopSampleAudio() { return 0; }

    public int stopTalk() { return 0; }
}
