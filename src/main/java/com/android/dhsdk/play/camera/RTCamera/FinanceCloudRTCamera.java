/*
 * Wraps finance cloud live parameters as a live Camera. The device ID serves as the uniqueCode
 * suffix and the device serial, and the channel sequence number serves as the channel. Each
 * request ID is copied onto the parameters after the Camera base stores it.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class FinanceCloudRTCamera extends Camera {

    private FinanceCloudRTCameraParam FinanceCloudRTCamera;

    public FinanceCloudRTCamera(FinanceCloudRTCameraParam FinanceCloudRTCamera){
        className = "FinanceCloudRTCamera";
        this.FinanceCloudRTCamera = FinanceCloudRTCamera;
        // Keyed by device ID alone, so cameras on different channels of one device get the same
        // uniqueCode. A null argument throws here.
        uniqueCode = className + "-" + this.FinanceCloudRTCamera.getDeviceId();
    }

    public FinanceCloudRTCameraParam getCameraParam() {
        return FinanceCloudRTCamera;
    }

    @Override
    public int getChannelId() {
        if (FinanceCloudRTCamera != null) {
            // The channel comes from the channel sequence number; without parameters it is 0.
            return FinanceCloudRTCamera.getChannelSeq();
        }
        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (FinanceCloudRTCamera != null) {
            return FinanceCloudRTCamera.getDeviceId();
        }
        return null;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);

        FinanceCloudRTCameraParam FinanceCloudRTCameraParam = getCameraParam();
        if (FinanceCloudRTCameraParam != null) {
            FinanceCloudRTCameraParam.setRequestId(requestId);
        }
    }
}
