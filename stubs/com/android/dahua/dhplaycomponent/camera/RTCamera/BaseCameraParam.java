// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.BaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class BaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected String token;
    protected String Url;
    public void setRequestId(String arg0) {}
}
