/*
 * Wraps cloud-base live parameters as a live Camera. The camera ID serves as both the uniqueCode
 * suffix and the device serial, and the channel is fixed at 0. isLocalCamera flags the instance
 * whose camera ID is exactly "LocalCamera".
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {

    private CloudBaseRTCameraParam CloudBaseRTCamera;

    public CloudBaseRTCamera(CloudBaseRTCameraParam cameraParam){
        className = "CloudBaseRTCamera";
        CloudBaseRTCamera = cameraParam;
        // For example, ID "C7" gives "CloudBaseRTCamera-C7". A null param throws here.
        uniqueCode = className + "-" + CloudBaseRTCamera.getCameraID();
    }

    public CloudBaseRTCameraParam getCameraParam() {
        return CloudBaseRTCamera;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        CloudBaseRTCameraParam CloudBaseRTCameraParam = getCameraParam();
        if (CloudBaseRTCameraParam != null) {
            return CloudBaseRTCameraParam.getCameraID();
        }

        return null;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public boolean isLocalCamera() {
        CloudBaseRTCameraParam CloudBaseRTCameraParam = getCameraParam();
        if (CloudBaseRTCameraParam != null) {
            // Calling equals on the constant means a null camera ID yields false instead of
            // throwing.
            return "LocalCamera".equals(CloudBaseRTCameraParam.getCameraID());
        }

        return false;
    }
}
