// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;

public class HttpPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static HttpExtInfo getHttpExtInfo() { return null; }
    public CharSequence getHttpURL() { return null; }
    public void setRequestId(String arg0) {}
}
