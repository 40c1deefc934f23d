/*
 * Wraps an HttpPBCameraParam as a playback camera. It reads the device serial and channel from the
 * param's HttpExtInfo and copies request IDs into the param.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class HttpPBCamera extends Camera {

    private HttpPBCameraParam HttpPBCamera;
    private boolean isEnableLargePicAdjustment;

    public HttpPBCamera(HttpPBCameraParam httpPBCamera) {
        className = "HttpPBCamera";
        this.HttpPBCamera = httpPBCamera;
        // Uses the getters, so a missing HttpExtInfo gives "HttpPBCamera-null-0", while serial "h"
        // with channel 1 gives "HttpPBCamera-h-1".
        uniqueCode = className + "-" + this.getDeviceSN() + "-" + getChannelId();
    }

    @Override
    public int getChannelId() {
        // Returns 0 when the param or its HttpExtInfo is null; the channel and the serial share
        // this guard.
        int ret = 0;
        if (HttpPBCamera != null
                && HttpPBCamera.getHttpExtInfo() != null) {
            ret = HttpPBCamera.getHttpExtInfo().getChannelId();
        }
        return ret;
    }

    @Override
    public String getDeviceSN() {
        String ret = null;
        if (HttpPBCamera != null
                && HttpPBCamera.getHttpExtInfo() != null) {
            ret = HttpPBCamera.getHttpExtInfo().getDeviceSN();
        }
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    public HttpPBCameraParam getCameraParam() {
        return HttpPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    @Override
    public void setRequestId(String requestId) {
        // The base class stores the ID first, then the param receives it too.
        super.setRequestId(requestId);
        if(HttpPBCamera != null) {
            HttpPBCamera.setRequestId(requestId);
        }
    }
}
