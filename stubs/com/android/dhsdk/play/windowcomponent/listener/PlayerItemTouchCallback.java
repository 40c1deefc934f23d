// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.listener.PlayerItemTouchCallback (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.listener;

public class PlayerItemTouchCallback implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public PlayerItemTouchCallback() {}
    /** Sizes the arrays of structures to the first count. */
    public PlayerItemTouchCallback(int n0, int n1, int n2, int n3) {
    }
}
