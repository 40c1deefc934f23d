// Stand-in for the device SDK class com.android.dhsdk.play.common.PtzZoomState (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.common;

public enum PtzZoomState {
    zooming, zoomBegin, zoomEnd;
}
