// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public Object getPsk() { return null; }
    public RtspExtInfo getRtspExtInfo() { return null; }
    public void setEncrypt(boolean arg0) {}
    public void setEncryptType(int arg0) {}
    public void setPsk(String arg0) {}
    public void setRequestId(String arg0) {}
}
