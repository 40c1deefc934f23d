// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public class CellWindowSitPositionCoordiater implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CellWindowSitPositionCoordiater() {}
    /** Sizes the arrays of structures to the first count. */
    public CellWindowSitPositionCoordiater(int n0) {
    }
    public void bringToFront() {}
    public void clearDate() {}
    public void setPointRect(float arg0, float arg1) {}
    public void setPointStart(float arg0, float arg1) {}
    public void setVisibility(int arg0) {}
}
