// Stand-in for the device SDK class com.android.dhsdk.play.audiotalk.param.LCOpenTalk (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.audiotalk.param;

public class LCOpenTalk extends AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
