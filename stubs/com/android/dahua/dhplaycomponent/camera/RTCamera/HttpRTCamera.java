// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class HttpRTCamera extends Camera {
    private final HttpRTCameraParam cameraParam;

    public HttpRTCamera(HttpRTCameraParam param) { cameraParam = param; }
    public HttpRTCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlayback() { return false; }
}
