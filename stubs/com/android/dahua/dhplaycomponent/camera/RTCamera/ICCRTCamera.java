// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.ICCRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ICCRTCamera extends Camera {
    private final ICCRTCameraParam cameraParam;

    public ICCRTCamera(ICCRTCameraParam param) { cameraParam = param; }
    public ICCRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
}
