/*
 * Wraps cloud live parameters as a live Camera identified by its M3U URL. It reports no device
 * serial and channel 0, and passes each request ID on to the parameters.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudRTCamera extends Camera {

    private CloudRTCameraParam CloudRTCamera;

    public CloudRTCamera(CloudRTCameraParam cameraParam){
        className = "CloudRTCamera";
        CloudRTCamera = cameraParam;
        // The URL is the only identity, so two cameras built with the same URL share a uniqueCode.
        // A null param throws here.
        uniqueCode = className + "-" + CloudRTCamera.getM3uUrl();
    }

    public CloudRTCameraParam getCameraParam() {
        return CloudRTCamera;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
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

        CloudRTCameraParam CloudRTCameraParam = getCameraParam();
        if (CloudRTCameraParam != null) {
            CloudRTCameraParam.setRequestId(requestId);
        }
    }
}
