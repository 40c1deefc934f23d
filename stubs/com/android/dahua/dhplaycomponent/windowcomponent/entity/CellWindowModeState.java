// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.CellWindowModeState (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public class CellWindowModeState implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int cellHeight;
    public int cellWidth;
    public int direction;
    public int dragOffsetX;
    public int dragOffsetY;
    public float dragX;
    public float dragY;
    public boolean hide;
    public int split;
    public int translateX;
}
