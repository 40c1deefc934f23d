// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.utils.IWindowCall (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.utils;

public interface IWindowCall {
    public default void doHideFocusCell(int arg0) {}
    public default boolean doMaxCell(int arg0, boolean arg1) { return false; }
    public default void doPageChange(int arg0, int arg1, int arg2, int arg3) {}
    public default boolean doResumeCell(int arg0, boolean arg1) { return false; }
    public default void doShowFocusCell(int arg0) {}
    public default void onBeforePageChange() {}
    public default boolean onLongClickMoveBegin(int arg0, float arg1, float arg2) { return false; }
    public default boolean onLongClickMoveEnd(int arg0, float arg1, float arg2) { return false; }
    public default boolean onLongClickMoving(int arg0, float arg1, float arg2) { return false; }
    public default void onNomorePage(boolean arg0) {}
    public default void onSelectWinIndexChange(int arg0, int arg1) {}
    public default void onSplitNumber(int arg0, int arg1, int arg2, int arg3) {}
    public default void onStreamStartRequest(int arg0) {}
    public default void onStreamStartRequest(int arg0, int arg1) {}
}
