// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class RTSPPBCamera extends Camera {
    private final RTSPPBCameraParam cameraParam;

    public RTSPPBCamera(RTSPPBCameraParam param) { cameraParam = param; }
    public RTSPPBCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return true; }
}
