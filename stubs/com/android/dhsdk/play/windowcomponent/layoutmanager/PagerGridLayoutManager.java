// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.layoutmanager.PagerGridLayoutManager (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.layoutmanager;

public enum PagerGridLayoutManager {
    ;
    public boolean getScrollHorizontalEnable() { return false; }
    public boolean scrollToPosition(int arg0) { return false; }
    public void setHandlingSlidingConflictsEnabled(boolean arg0) {}
    public void setPagerChangedListener(Object arg0) {}
    public void setRowsAndColumns(int arg0, int arg1) {}
    public void setScrollHorizontalEnable(boolean arg0) {}
    public void setScrollVerticalEnable(boolean arg0) {}
    public static class PagerChangedListener implements java.io.Serializable {
    }
}
