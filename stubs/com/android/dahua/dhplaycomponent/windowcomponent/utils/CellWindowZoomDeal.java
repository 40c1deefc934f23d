// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowZoomDeal (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.MotionEvent;

public class CellWindowZoomDeal implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CellWindowZoomDeal() {}
    /** Sizes the arrays of structures to the first count. */
    public CellWindowZoomDeal(int n0, int n1) {
    }
    public boolean dealZoomMode(MotionEvent arg0) { return false; }
}
