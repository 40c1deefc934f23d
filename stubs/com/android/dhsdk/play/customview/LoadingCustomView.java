// Stand-in for the device SDK class com.android.dhsdk.play.customview.LoadingCustomView (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.customview;

public class LoadingCustomView implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public LoadingCustomView() {}
    /** Sizes the arrays of structures to the first count. */
    public LoadingCustomView(int n0, int n1, int n2, int n3, int n4) {
    }
}
