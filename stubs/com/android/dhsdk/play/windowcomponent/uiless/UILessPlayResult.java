// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.uiless;

public class UILessPlayResult implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public long getMediaStreamHandle() { return 0; }
    public boolean isSuccess() { return false; }
}
