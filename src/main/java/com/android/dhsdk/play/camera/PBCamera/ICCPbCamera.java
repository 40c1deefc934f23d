/*
 * Wraps one ICC playback parameter object as a playback Camera and files it under one of two
 * labels, chosen by the constructor's type string. Only one of the two fields is set per instance.
 * getCameraParam returns whichever is set, and getDeviceSN and setRequestId both go through it. So
 * the camera ID doubles as the device serial, and each request ID is copied onto the wrapped
 * parameters.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class ICCPbCamera extends Camera {

    private ICCPBCameraParam ExpressPbCamera;
    private ICCPBCameraParam ICCPBCamera;

    /**
     * Always uses the Express label. The camera ID is read without a null check, so cameraParam
     * must be non-null here.
     */
    public ICCPbCamera(ICCPBCameraParam cameraParam){
        className = "ExpressPbCamera";
        ExpressPbCamera = cameraParam;
        uniqueCode = "ExpressPbCamera" + "-" + ExpressPbCamera.getCameraID();
    }

    public ICCPbCamera(ICCPBCameraParam cameraParam,String type){
        // Any type other than exactly "ICCPBCamera" falls back to the Express label, including
        // null, "" or "iccpbcamera", because equals is case sensitive.
        if (TextUtils.isEmpty(type) || !type.equals("ICCPBCamera")) {
            className = "ExpressPbCamera";
            ExpressPbCamera = cameraParam;
            // With a null param the constructor returns early, and uniqueCode keeps whatever the
            // Camera base gave it.
            if (ExpressPbCamera == null) return;
            uniqueCode = "ExpressPbCamera" + "-" + ExpressPbCamera.getCameraID();
        } else {
            className = type;
            ICCPBCamera = cameraParam;
            if (ICCPBCamera == null) return;
            uniqueCode = "ICCPBCamera" + "-" + ICCPBCamera.getCameraID();
        }
    }

    @Deprecated
    public ICCPBCameraParam getExpressPbCamera() {
        if (ExpressPbCamera != null) {
            return ExpressPbCamera;
        }

        if (ICCPBCamera != null) {
            return ICCPBCamera;
        }

        return null;
    }

    /**
     * Each constructor fills at most one field, so this returns that param, or null if the
     * constructor was given null.
     */
    public ICCPBCameraParam getCameraParam() {
        if (ExpressPbCamera != null) {
            return ExpressPbCamera;
        }

        if (ICCPBCamera != null) {
            return ICCPBCamera;
        }

        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        ICCPBCameraParam ICCPBCameraParam = getCameraParam();
        if (ICCPBCameraParam != null) {
            return ICCPBCameraParam.getCameraID();
        }

        return null;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void setRequestId(String requestId) {
        // Stores the ID on the Camera base first, then mirrors it onto the parameters so both hold
        // the same value.
        super.setRequestId(requestId);

        ICCPBCameraParam ICCPBCameraParam = getCameraParam();
        if (ICCPBCameraParam != null) {
            ICCPBCameraParam.setRequestId(requestId);
        }
    }
}
