/*
 * Wraps DPS live parameters as a live Camera. The camera ID is used both in uniqueCode and as the
 * device serial, the channel is always 0, and request IDs are mirrored onto the parameters.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class DPSRTCamera extends Camera {

    private DPSRTCameraParam DPSRTCamera;

    public DPSRTCamera(DPSRTCameraParam cameraParam){
        className = "DPSRTCamera";
        DPSRTCamera = cameraParam;
        // For example, ID "1000" gives "DPSRTCamera-1000". A null param throws here.
        uniqueCode = className + "-" + DPSRTCamera.getCameraID();
    }

    public DPSRTCameraParam getCameraParam() {
        return DPSRTCamera;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        DPSRTCameraParam DPSRTCameraParam = getCameraParam();
        if (DPSRTCameraParam != null) {
            return DPSRTCameraParam.getCameraID();
        }

        return null;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public void setRequestId(String requestId) {
        // Stores the ID on the Camera base first, then on the parameters when they exist.
        super.setRequestId(requestId);

        DPSRTCameraParam DPSRTCameraParam = getCameraParam();
        if (DPSRTCameraParam != null) {
            DPSRTCameraParam.setRequestId(requestId);
        }
    }
}
