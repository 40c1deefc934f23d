// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DirectRTCamera extends Camera {
    private final DirectRTCameraParam cameraParam;

    public DirectRTCamera(DirectRTCameraParam param) { cameraParam = param; }
    public DirectRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
}
