// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera (outside code, not served): a cloud or device record as play source; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class LCPBCamera extends Camera {
    private final LCPBCameraParam cameraParam;
    private boolean placeHolder;

    public LCPBCamera(LCPBCameraParam param) { cameraParam = param; }
    public LCPBCameraParam getCameraParam() { return cameraParam; }
    public boolean isPlaceHolder() { return placeHolder; }
    public void setPlaceHolder(boolean placeHolder) { this.placeHolder = placeHolder; }
    public boolean isPlayback() { return true; }
}
