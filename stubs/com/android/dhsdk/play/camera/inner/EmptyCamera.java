// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.EmptyCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult;

public class EmptyCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static boolean getChildCamera() { return false; }
    public static UILessPlayResult getUiLessPlayResult() { return null; }
    public static boolean setUiLessPlayResult(Object arg0) { return false; }
}
