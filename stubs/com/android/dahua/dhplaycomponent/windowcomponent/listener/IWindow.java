// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.View;

public interface IWindow {
    public static boolean getDispalyView() { return false; }
    public static boolean getOpenView() { return false; }
    public static boolean getProgressBar() { return false; }
    public static boolean getRefreshImageView() { return false; }
    public static boolean getReplayView() { return false; }
    public default void hideAllBtn() {}
    public default void hideHelpBtn() {}
    public default void hideOpenBtn() {}
    public default void hideRefreshBtn() {}
    public default void hideRefreshBtn(int arg0) {}
    public default void hideWaitProgress(boolean arg0, int arg1) {}
    public static boolean setProgressBar(View arg0) { return false; }
    public static boolean setStreamSize(int arg0, int arg1) { return false; }
    public default void showHelpBtn(boolean arg0) {}
    public default void showOpenBtn(boolean arg0) {}
    public default void showRefreshBtn(boolean arg0) {}
    public default void showRefreshBtn(boolean arg0, int arg1) {}
    public default void showWaitProgress(boolean arg0) {}
    public default void showWaitProgress(boolean arg0, int arg1) {}
}
