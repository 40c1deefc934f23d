/*
 * Wraps a CloudPBCameraParam as a playback camera and takes the device serial and channel from the
 * param's M3uExtInfo. Its identity comes from the M3U URL when one is set, else from that
 * M3uExtInfo, and request IDs are copied into the param.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudPBCamera extends Camera {

    private CloudPBCameraParam CloudPBCamera;
    private boolean isEnableLargePicAdjustment;

    public CloudPBCamera(CloudPBCameraParam CloudPBCamera) {
        className = "CloudPBCamera";
        this.CloudPBCamera = CloudPBCamera;
        // A non-empty M3U URL takes priority, so URL "u" gives "CloudPBCamera-u"; otherwise serial
        // "s" and channel 2 give "CloudPBCamera-s-2". With neither set, the constructor returns
        // before assigning uniqueCode.
        if(!TextUtils.isEmpty(this.CloudPBCamera.getM3uUrl())){
            uniqueCode = className + "-" + this.CloudPBCamera.getM3uUrl();
        }else {
            if(this.CloudPBCamera.getM3uExtInfo() == null)
                return;
            uniqueCode = className + "-" + this.CloudPBCamera.getM3uExtInfo().getDeviceSN() + "-" +this.CloudPBCamera.getM3uExtInfo().getChannelId();
        }
    }

    @Override
    public int getChannelId() {
        // Falls back to 0 when the param or its M3uExtInfo is null, the same guard getDeviceSN
        // uses.
        int ret = 0;
        if (CloudPBCamera != null
                && CloudPBCamera.getM3uExtInfo() != null) {
            ret = CloudPBCamera.getM3uExtInfo().getChannelId();
        }
        return ret;
    }

    @Override
    public String getDeviceSN() {
        String ret = null;
        if (CloudPBCamera != null
                && CloudPBCamera.getM3uExtInfo() != null) {
            ret = CloudPBCamera.getM3uExtInfo().getDeviceSN();
        }
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    public CloudPBCameraParam getCameraParam() {
        return CloudPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    @Override
    public void setRequestId(String requestId) {
        // The base class stores the ID first, then the param gets the same value so both report
        // one request.
        super.setRequestId(requestId);
        if(CloudPBCamera != null) {
            CloudPBCamera.setRequestId(requestId);
        }
    }
}
