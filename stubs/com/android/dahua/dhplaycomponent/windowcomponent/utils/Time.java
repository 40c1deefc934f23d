// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.utils.Time (outside code, not served): part of the video play SDK; a play time in seconds and its clock text.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Time implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final long seconds;
    public Time() { this(0); }
    public Time(long seconds) { this.seconds = seconds; }
    public long toSeconds() { return seconds; }
    public String toShortString() { return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(seconds * 1000L)); }
}
