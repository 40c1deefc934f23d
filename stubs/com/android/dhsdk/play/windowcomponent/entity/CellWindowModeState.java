// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.entity;

public class CellWindowModeState implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int cellHeight;
    public int cellWidth;
    public int direction;
    public float dragOffsetX;
    public float dragOffsetY;
    public boolean hide;
    public int split;
    public float translateX;
}
