// Stand-in for the device SDK class com.android.dhsdk.play.customview.CustomViewType (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.customview;

public enum CustomViewType {
    IN_PLAY_WINDOW, IN_CELL_WINDOW, IN_SURFACE_WINDOW;
}
