// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.utils.Time (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public class Time implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public Time() {}
    /** Sizes the arrays of structures to the first count. */
    public Time(int n0) {
    }
    public long toSeconds() { return 0; }
}
