// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.BaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in that keeps the values set on it.
package com.android.dhsdk.play.camera.RTCamera;

public class BaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String requestId;
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
}
