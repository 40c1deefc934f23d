// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.DirectRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.common.LoginExtInfo;

public class DirectRTCameraParam extends com.android.dhsdk.play.camera.inner.DirectBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
