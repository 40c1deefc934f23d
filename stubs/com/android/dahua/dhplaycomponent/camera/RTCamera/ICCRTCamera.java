// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.ICCRTCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public interface ICCRTCamera {
    public default String getCameraParam() { return null; }
}
