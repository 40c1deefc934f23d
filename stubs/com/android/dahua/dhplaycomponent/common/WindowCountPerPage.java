// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.common.WindowCountPerPage (outside code, not served): part of the video play SDK (a player and renderer): how many windows a page shows, the count its name says.
package com.android.dahua.dhplaycomponent.common;

public enum WindowCountPerPage {
    ONE(1), FOUR(4), NINE(9), SIXTEEN(16);
    private final int value;
    WindowCountPerPage(int value) { this.value = value; }
    public int getValue() { return value; }
}
