// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.PlayManagerHelper (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent;

public class PlayManagerHelper implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public PlayManagerHelper(android.content.Context context) {}
    public void playMusicSound() {}
    public void uninit() {}
}
