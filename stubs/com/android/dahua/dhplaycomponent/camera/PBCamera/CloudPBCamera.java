// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class CloudPBCamera extends CloudBasePBCamera {
    private final CloudPBCameraParam cameraParam;

    public CloudPBCamera(CloudPBCameraParam param) { cameraParam = param; }
    public CloudPBCameraParam getCameraParam() { return cameraParam; }
}
