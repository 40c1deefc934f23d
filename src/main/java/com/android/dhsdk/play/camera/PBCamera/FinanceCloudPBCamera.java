/*
 * Presents a FinanceCloudPBCameraParam as a playback camera, using the param's device ID as the
 * serial and its channel sequence as the channel. Large-picture adjustment is only a stored flag
 * here.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class FinanceCloudPBCamera extends Camera {

    private FinanceCloudPBCameraParam FinanceCloudPBCamera;
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null; device ID "f" and channel sequence 3 give
     * "FinanceCloudPBCamera-f-3".
     */
    public FinanceCloudPBCamera(FinanceCloudPBCameraParam financeCloudPBCamera) {
        className = "FinanceCloudPBCamera";
        this.FinanceCloudPBCamera = financeCloudPBCamera;
        uniqueCode = className + "-" + this.FinanceCloudPBCamera.getDeviceId() + "-" + this.FinanceCloudPBCamera.getChannelSeq();
    }

    @Override
    public int getChannelId() {
        // The fallbacks here and in getDeviceSN, 0 and null, apply only when no param is held.
        int ret = 0;
        if (FinanceCloudPBCamera != null) {
            ret = FinanceCloudPBCamera.getChannelSeq();
        }
        return ret;
    }

    @Override
    public String getDeviceSN() {
        String ret = null;
        if (FinanceCloudPBCamera != null) {
            ret = FinanceCloudPBCamera.getDeviceId();
        }
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    /**
     * Returns the held param itself, so edits to it affect this camera.
     */
    public FinanceCloudPBCameraParam getCameraParam() {
        return FinanceCloudPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }
}
