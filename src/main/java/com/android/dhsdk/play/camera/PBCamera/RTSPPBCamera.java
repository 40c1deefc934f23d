/*
 * Wraps RTSP playback parameters as a playback Camera. The device serial and channel come from the
 * parameters' RTSP extension info rather than from the parameters themselves. The constructor
 * builds uniqueCode through its own getters, and request IDs set on the camera are mirrored onto
 * the parameters.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;

public class RTSPPBCamera extends Camera {

    private RTSPPBCameraParam RTSPPBCamera;

    private boolean isEnableLargePicAdjustment;

    public RTSPPBCamera(RTSPPBCameraParam cameraParam) {
        className = "RTSPPBCamera";
        // Must be assigned before the next line, which reads this field through getDeviceSN and
        // getChannelId.
        RTSPPBCamera = cameraParam;
        // For example, serial "S9" on channel 3 gives "RTSPPBCamera-S9-3". Missing parameters or
        // missing extension info give "RTSPPBCamera-null-0".
        uniqueCode = className + "-" + getDeviceSN() + "-" + getChannelId();
    }

    @Override
    public int getChannelId() {
        RTSPBaseCameraParam param = RTSPPBCamera;
        // Both the parameters and their extension info must exist; otherwise the channel is 0.
        if (param != null && param.getRtspExtInfo() != null) {
            return RTSPPBCamera.getRtspExtInfo().getChannelId();
        }

        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (RTSPPBCamera != null && RTSPPBCamera.getRtspExtInfo() != null) {
            return RTSPPBCamera.getRtspExtInfo().getDeviceSN();
        }

        return null;
    }

    public RTSPPBCameraParam getCameraParam() {
        return RTSPPBCamera;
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

    @Override
    public void setRequestId(String requestId) {
        // Stores the ID on the Camera base first, then copies it onto the parameters when they
        // exist.
        super.setRequestId(requestId);

        RTSPPBCameraParam RTSPPBCameraParam = getCameraParam();
        if (RTSPPBCameraParam != null) {
            RTSPPBCameraParam.setRequestId(requestId);
        }
    }
}
