// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowZoomDeal (outside code, not served): it tells a pinch zoom on a cell window from other touches; a plain stand-in that finds no zoom.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.MotionEvent;
import android.view.View;

public class CellWindowZoomDeal {
    public CellWindowZoomDeal(View cellWindow, Object listener) {}
    public boolean dealZoomMode(MotionEvent event) { return false; }
}
