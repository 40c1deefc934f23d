/*
 * Live counterpart of the ICC playback wrapper. One ICC parameter object is stored in one of two
 * fields, chosen by a type string, and getCameraParam returns whichever is set. getDeviceSN and
 * setRequestId both go through it, so the camera ID doubles as the device serial and each request
 * ID reaches the parameters. The channel is always 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class ICCRTCamera extends Camera {

    private ICCRTCameraParam ExpressRTCamera;
    private ICCRTCameraParam ICCRTCamera;

    public ICCRTCamera(ICCRTCameraParam cameraParam){
        className = "ExpressRTCamera";
        ExpressRTCamera = cameraParam;
        // Always uses the Express label. There is no null check, so a null param throws here.
        uniqueCode = "ExpressRTCamera" + "-" + ExpressRTCamera.getCameraID();
    }

    public ICCRTCamera(ICCRTCameraParam cameraParam, String type){
        // Only the exact, case-sensitive "ICCRTCamera" selects the ICC label; null, "" or any
        // other string gives Express.
        if (TextUtils.isEmpty(type) || !type.equals("ICCRTCamera")) {
            className = "ExpressRTCamera";
            ExpressRTCamera = cameraParam;
            // The early return leaves uniqueCode as the Camera base set it.
            if (ExpressRTCamera == null) return;
            uniqueCode = "ExpressRTCamera" + "-" + ExpressRTCamera.getCameraID();
        } else {
            className = type;
            ICCRTCamera = cameraParam;
            if (ICCRTCamera == null) return;
            // For example, camera ID "C3" gives "ICCRTCamera-C3".
            uniqueCode = "ICCRTCamera" + "-" + ICCRTCamera.getCameraID();
        }
    }

    public ICCRTCameraParam getCameraParam() {
        // The constructors set at most one field, so this returns that param, or null when the
        // constructor was given null.
        if (ExpressRTCamera != null) {
            return ExpressRTCamera;
        }

        if (ICCRTCamera != null) {
            return ICCRTCamera;
        }

        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        ICCRTCameraParam expressRTCameraParam = getCameraParam();
        if (expressRTCameraParam != null) {
            return expressRTCameraParam.getCameraID();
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

        ICCRTCameraParam expressRTCameraParam = getCameraParam();
        if (expressRTCameraParam != null) {
            expressRTCameraParam.setRequestId(requestId);
        }
    }
}
