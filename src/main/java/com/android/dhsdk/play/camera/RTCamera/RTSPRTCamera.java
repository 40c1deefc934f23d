/*
 * Wraps an RTSPRTCameraParam as a live-only Camera. The constructor builds the unique code from
 * the param's device id and channel, or from its RTSP ext info when the id is empty. The serial
 * and channel getters read only the ext info. A request id set here is stored both on the base
 * Camera and on the param.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class RTSPRTCamera extends Camera {

    private RTSPRTCameraParam RTSPRTCamera;

    public RTSPRTCamera(RTSPRTCameraParam RTSPRTCamera) {
        className = "RTSPRTCamera";
        this.RTSPRTCamera = RTSPRTCamera;

        String deviceSn = "";
        int channelId = 0;

        // The param's own deviceId and channel win. The ext info's serial and channel are used
        // only when deviceId is empty. For example, deviceId "ABC" with channel 2 yields "ABC-2";
        // a null param, or neither source set, yields "-0".
        if (RTSPRTCamera != null) {
            if (!TextUtils.isEmpty(RTSPRTCamera.deviceId)) {
                deviceSn = RTSPRTCamera.deviceId;
                channelId = RTSPRTCamera.getChannelId();

            } else if (RTSPRTCamera.getRtspExtInfo() != null && !TextUtils.isEmpty(RTSPRTCamera.getRtspExtInfo().getDeviceSN())) {

                deviceSn = RTSPRTCamera.getRtspExtInfo().getDeviceSN();
                channelId = RTSPRTCamera.getRtspExtInfo().getChannelId();
            }
        }

        uniqueCode = deviceSn + "-" + channelId;
    }

    public RTSPRTCameraParam getCameraParam() {
        return RTSPRTCamera;
    }

    @Override
    public int getChannelId() {
        // Gives 0 when the param or its ext info is null, even if the param's own deviceId path
        // set the unique code.
        if (RTSPRTCamera != null && RTSPRTCamera.getRtspExtInfo() != null) {
            return RTSPRTCamera.getRtspExtInfo().getChannelId();
        }
        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (RTSPRTCamera != null && RTSPRTCamera.getRtspExtInfo() != null) {
            return RTSPRTCamera.getRtspExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public int getStreamType() {
        // Falls back to 0 when no param was given.
        return RTSPRTCamera != null ? RTSPRTCamera.getStreamType() : 0;
    }

    @Override
    public void setRequestId(String requestId) {
        // Keeps the base field and the param in step, so either copy reports the same request id.
        super.setRequestId(requestId);
        if (RTSPRTCamera != null) {
            RTSPRTCamera.setRequestId(requestId);
        }
    }
}
