// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.audiotalk.AudioTalker (outside code, not served): a running
// two-way audio talk with a device; a plain stand-in: it talks to nothing, so starting fails (-1).
package com.android.dahua.dhplaycomponent.audiotalk;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.open.opensdk.LCOpenSDK_TalkerListener;

public class AudioTalker {
    private final AudioBaseTalk param;
    private LCOpenSDK_TalkerListener listener;

    public AudioTalker(AudioBaseTalk param) { this.param = param; }
    public void setListener(LCOpenSDK_TalkerListener listener) { this.listener = listener; }
    public int startTalk() { return -1; }
    public int startSampleAudio() { return -1; }
    public int stopSampleAudio() { return 0; }
    public void playSound() {}
    public void stopSound() {}
    public void stopTalk() {}
    public void destroy() { listener = null; }
    public boolean isOptHandleOK(String handleKey) { return false; }
}
