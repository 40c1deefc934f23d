// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {
    private final CloudBaseRTCameraParam cameraParam;

    public CloudBaseRTCamera(CloudBaseRTCameraParam param) { cameraParam = param; }
    public CloudBaseRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
    public boolean isLocalCamera() { return false; }
}
