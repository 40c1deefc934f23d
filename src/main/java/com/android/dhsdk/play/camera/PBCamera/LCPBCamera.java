/*
 * Wraps LC playback parameters as a playback Camera keyed by device ID and channel, and carries a
 * large-picture adjustment flag that only its own setter changes. uniqueCode is built once in the
 * constructor, so later edits to the parameters leave it unchanged.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.LCBaseCameraParam;

public class LCPBCamera extends Camera {

    private LCPBCameraParam LCPBCamera;
    private boolean isEnableLargePicAdjustment;

    public LCPBCamera(LCPBCameraParam cameraParam) {
        className = "LCPBCamera";
        this.LCPBCamera = cameraParam;
        // For example, device "D1" on channel 2 gives "LCPBCamera-D1-2". A null param throws here.
        uniqueCode = className + "-" + LCPBCamera.getDeviceID() + "-" + LCPBCamera.getChannelID();
    }

    public LCPBCameraParam getCameraParam() {
        return LCPBCamera;
    }

    @Override
    public int getChannelId() {
        // Reads through the LCBaseCameraParam base type and returns 0 when there are no
        // parameters.
        LCBaseCameraParam param = LCPBCamera;
        if (param != null) {
            return param.getChannelID();
        }
        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (LCPBCamera != null) {
            return LCPBCamera.getDeviceID();
        }

        return null;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    /**
     * A placeholder is a non-null parameter object whose isEmpty reports true. With no parameters
     * this returns false.
     */
    public boolean isPlaceHolder() {
        if (LCPBCamera == null) {
            return false;
        }

        return LCPBCamera.isEmpty();
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }
}
