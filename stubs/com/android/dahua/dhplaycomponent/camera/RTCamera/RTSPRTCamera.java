// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class RTSPRTCamera extends Camera {
    private final RTSPRTCameraParam cameraParam;

    public RTSPRTCamera(RTSPRTCameraParam param) { cameraParam = param; }
    public RTSPRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
}
