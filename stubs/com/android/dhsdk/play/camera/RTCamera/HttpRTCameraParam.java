// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;

public class HttpRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CharSequence deviceSn;
    public int getChannelId() { return 0; }
    public Object getDeviceSn() { return null; }
    public HttpExtInfo getHttpExtInfo() { return null; }
}
