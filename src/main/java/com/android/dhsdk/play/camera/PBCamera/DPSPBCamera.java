/*
 * Presents a DPSPBCameraParam as a playback camera. The device serial is the param's camera ID,
 * the channel is fixed at 0, and the request ID is mirrored into the param.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class DPSPBCamera extends Camera {

    private DPSPBCameraParam DPSPBCamera;
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null, because its camera ID feeds uniqueCode; ID "d1" yields
     * "DPSPBCamera-d1".
     */
    public DPSPBCamera(DPSPBCameraParam param) {
        className = "DPSPBCamera";
        this.DPSPBCamera = param;
        uniqueCode = className + "-" + this.DPSPBCamera.getCameraID();
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        String ret = null;
        if(DPSPBCamera != null)
            ret = DPSPBCamera.getCameraID();
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public DPSPBCameraParam getCameraParam() {
        return DPSPBCamera;
    }

    @Override
    public void setRequestId(String requestId) {
        // After the base class stores the ID, the param receives the same value so both carry one
        // request.
        super.setRequestId(requestId);
        if(DPSPBCamera != null) {
            DPSPBCamera.setRequestId(requestId);
        }
    }
}
