// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

public class DirectRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void setChannelId(int arg0) {}
    public void setLoginExtInfo(LoginExtInfo arg0) {}
    public void setPwd(String arg0) {}
    public void setRequestId(Object arg0) {}
    public void setStreamType(int arg0) {}
}
