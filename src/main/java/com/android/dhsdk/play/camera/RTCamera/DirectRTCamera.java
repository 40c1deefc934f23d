/*
 * Wraps directly connected live parameters as a live Camera whose identity comes from the login
 * extension info. uniqueCode pairs that info's device serial with the channel. getDeviceSN prefers
 * the login IP and falls back to the serial when no usable IP is set. The field is final, so the
 * parameter object stays the same for the camera's life.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

public class DirectRTCamera extends Camera {

    private final DirectRTCameraParam DirectRTCamera;

    public DirectRTCamera(DirectRTCameraParam cameraParam){
        className = "DirectRTCamera";
        DirectRTCamera = cameraParam;

        // Without parameters or login info, uniqueCode is left as the Camera base set it. There is
        // no className prefix; for example, serial "S1" on channel 4 gives "S1-4".
        if (DirectRTCamera != null && DirectRTCamera.getLoginExtInfo() != null) {
            uniqueCode = DirectRTCamera.getLoginExtInfo().getDeviceSN() + "-" + DirectRTCamera.getChannelId();
        }
    }

    /**
     * Returned as the DirectBaseCameraParam base type.
     */
    public DirectBaseCameraParam getCameraParam() {
        return DirectRTCamera;
    }

    @Override
    public int getChannelId() {
        if (DirectRTCamera != null) {
            return DirectRTCamera.getChannelId();
        }

        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (DirectRTCamera != null && DirectRTCamera.getLoginExtInfo() != null) {
            String ip = DirectRTCamera.getLoginExtInfo().getIP();
            // A blank IP, or the literal "none" or "null" in any letter case, counts as no IP. For
            // example, an IP of "None" makes this return the device serial instead.
            if (TextUtils.isEmpty(ip)|| "none".equalsIgnoreCase(ip) || "null".equalsIgnoreCase(ip)) {
                return DirectRTCamera.getLoginExtInfo().getDeviceSN();
            }
            return DirectRTCamera.getLoginExtInfo().getIP();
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

        DirectBaseCameraParam DirectBaseCameraParam = getCameraParam();
        if (DirectBaseCameraParam != null) {
            // Runs after the Camera base has stored the ID, so both hold the same value.
            DirectBaseCameraParam.setRequestId(requestId);
        }
    }
}
