// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.window.DragView (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.window;

public interface DragView {
    public enum AttachDirect {
        normal, left, right, top, bottom, leftAndRight, topAndBottom;
    }
}
