// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DirectPBCamera extends Camera {
    private final DirectPBCameraParam cameraParam;

    public DirectPBCamera(DirectPBCameraParam param) { cameraParam = param; }
    public DirectPBCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return true; }
}
