/*
 * Wraps a DirectPBCameraParam as a playback camera for a directly logged-in device. The device
 * identifier is the login IP when that is usable, else the serial from the login info, and the
 * channel comes straight from the param.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

public class DirectPBCamera extends Camera {

    private final DirectPBCameraParam DirectPBCamera;
    private boolean isEnableLargePicAdjustment;

    public DirectPBCamera(DirectPBCameraParam directPBCamera) {
        className = "DirectPBCamera";
        this.DirectPBCamera = directPBCamera;
        // Built through the getters, so a null param or login info gives "DirectPBCamera-null-0"
        // rather than failing.
        uniqueCode = className + "-" + this.getDeviceSN() + "-" + getChannelId();
    }

    @Override
    public int getChannelId() {
        int ret = 0;
        if (DirectPBCamera != null) {
            ret = DirectPBCamera.getChannelId();
        }
        return ret;
    }

    @Override
    public String getDeviceSN() {
        String ret = null;
        if (DirectPBCamera != null
                && DirectPBCamera.getLoginExtInfo() != null) {
            String ip = DirectPBCamera.getLoginExtInfo().getIP();
            // An IP that is empty, or spelled "none" or "null" in any letter case, counts as
            // absent, so an IP of "NULL" falls back to the serial.
            if (TextUtils.isEmpty(ip) || "none".equalsIgnoreCase(ip) || "null".equalsIgnoreCase(ip)) {
                ret = DirectPBCamera.getLoginExtInfo().getDeviceSN();
            } else {
                ret = ip;
            }
        }
        return ret;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    /**
     * The declared return type is the base param type, so reaching the playback fields needs a
     * cast to DirectPBCameraParam.
     */
    public DirectBaseCameraParam getCameraParam() {
        return DirectPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);
        if(DirectPBCamera != null) {
            DirectPBCamera.setRequestId(requestId);
        }
    }
}
