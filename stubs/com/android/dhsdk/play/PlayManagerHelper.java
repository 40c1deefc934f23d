// Stand-in for the device SDK class com.android.dhsdk.play.PlayManagerHelper (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

public class PlayManagerHelper implements java.io.Serializable {
    public PlayManagerHelper() {}
    public PlayManagerHelper(android.content.Context context) {}
    private static final long serialVersionUID = 1L;
    public void playMusicSound() {}
    public void uninit() {}
}
