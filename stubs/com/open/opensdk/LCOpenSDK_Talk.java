// Stand-in for the open SDK's talk engine com.open.opensdk.LCOpenSDK_Talk (outside code, not served): the audio
// path of a two-way talk with a device; a plain stand-in: it keeps the enhance mode and the listener, and
// sends, records and plays nothing.
package com.open.opensdk;

public class LCOpenSDK_Talk {
    private int sEnhanceMode;
    private LCOpenSDK_TalkerListener listener;

    public void setSEnhanceMode(int mode) { this.sEnhanceMode = mode; }

    public LCOpenSDK_TalkerListener getListener() { return listener; }

    public void setListener(LCOpenSDK_TalkerListener listener) { this.listener = listener; }

    public void playTalkWithJsonString(String json) {}

    public void stopTalk() {}

    public void playSound() {}

    public void stopSound() {}

    public void startSampleAudio() {}

    public void stopSampleAudio() {}
}
