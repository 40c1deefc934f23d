// Stand-in for the device SDK class com.android.dhsdk.play.camera.PBCamera.ICCPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.PBCamera;

public interface ICCPBCameraParam {
    public default String getCameraID() { return null; }
    public default void setRequestId(String arg0) {}
}
