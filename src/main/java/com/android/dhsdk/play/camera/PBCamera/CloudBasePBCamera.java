/*
 * Presents a CloudBasePBParam as a playback camera. The device serial is the param's camera ID,
 * the channel is always 0, and playback mode is always reported.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudBasePBCamera extends Camera {

    private CloudBasePBParam CloudBasePBCamera;
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null, because its camera ID is read at once to build uniqueCode; an ID
     * "abc" gives "CloudBasePBCamera-abc".
     */
    public CloudBasePBCamera(CloudBasePBParam CloudBasePBCamera) {
        className = "CloudBasePBCamera";
        this.CloudBasePBCamera = CloudBasePBCamera;
        uniqueCode = className + "-" + this.CloudBasePBCamera.getCameraID();
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        // Returns null only when no param is held.
        String ret = null;
        if (CloudBasePBCamera != null) {
            ret = CloudBasePBCamera.getCameraID();
        }
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    public CloudBasePBParam getCloudBasePBCamera() {
        return CloudBasePBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }
}
