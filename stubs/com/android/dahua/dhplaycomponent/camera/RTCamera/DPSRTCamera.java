// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSRTCamera extends Camera {
    private final DPSRTCameraParam cameraParam;

    public DPSRTCamera(DPSRTCameraParam param) { cameraParam = param; }
    public DPSRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
}
