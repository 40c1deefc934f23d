// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

public interface IWindowListener {
    public default void onStreamStartRequest(int arg0, int arg1) {}
}
