// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.StreamType (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public enum StreamType {
    eMain;
    public int getValue() { return 0; }
}
