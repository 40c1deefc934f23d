/*
 * Wraps community cloud live parameters as a live Camera keyed by the parameters' channel ID.
 * getChannelId itself always reports 0, and no device serial is exposed. Each request ID set on
 * the camera is copied onto the parameters.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CommunityCloudRTCamera extends Camera {

    private CommunityCloudRTCameraParam CommunityCloudRTCamera;

    public CommunityCloudRTCamera(CommunityCloudRTCameraParam CommunityCloudRTCamera){
        className = "CommunityCloudRTCamera";
        this.CommunityCloudRTCamera = CommunityCloudRTCamera;
        // Identity comes only from the parameters' own channel ID, not from this class's
        // getChannelId, which returns 0. A null argument throws here.
        uniqueCode = className + "-" + this.CommunityCloudRTCamera.getChannelId();
    }

    public CommunityCloudRTCameraParam getCameraParam() {
        return CommunityCloudRTCamera;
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

        CommunityCloudRTCameraParam CommunityCloudRTCameraParam = getCameraParam();
        if (CommunityCloudRTCameraParam != null) {
            CommunityCloudRTCameraParam.setRequestId(requestId);
        }
    }
}
