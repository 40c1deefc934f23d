// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.audiotalk.param;

public class AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected String className;
    public String toJsonString() { return null; }
}
