/*
 * Wraps local live parameters as a live Camera with a fixed uniqueCode, no device serial and
 * channel 0. Request IDs set on the camera are also copied onto the parameters.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class LocalRTCamera extends Camera {

    private LocalRTCameraParam LocalRTCamera;

    public LocalRTCamera(LocalRTCameraParam cameraParam){
        className = "LocalRTCamera";
        LocalRTCamera = cameraParam;
        // This is a constant, so every LocalRTCamera has the same uniqueCode regardless of its
        // parameters.
        uniqueCode = "LocalRTCamera";
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        return null;
    }

    /**
     * May return null if the constructor was given null; setRequestId checks for that.
     */
    public LocalRTCameraParam getLocalRTCamera() {
        return LocalRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);

        LocalRTCameraParam localRTCameraParam = getLocalRTCamera();
        if (localRTCameraParam != null) {
            localRTCameraParam.setRequestId(requestId);
        }
    }
}
