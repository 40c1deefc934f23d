/*
 * Wraps a FileCameraParam as a playback camera for a file path. It reports channel 0 and no device
 * serial, and passes request IDs on to the param.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class FileCamera extends Camera {

    public static final String CLASS_NAME = "FileCamera";
    /**
     * The default param created here is replaced in the constructor body, which runs after field
     * initializers.
     */
    private FileCameraParam FileCamera =  new FileCameraParam();
    private boolean isEnableLargePicAdjustment;

    public FileCamera(FileCameraParam FileCamera) {
        className = CLASS_NAME;
        this.FileCamera = FileCamera;
        // The param must be non-null; a path "a.dav" gives uniqueCode "FileCamera-a.dav".
        uniqueCode = className + "-" + this.FileCamera.getFilePath();
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public String getDeviceSN() {
        return null;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public FileCameraParam getFileCameraParam() {
        return FileCamera;
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);
        if(FileCamera != null) {
            FileCamera.setRequestId(requestId);
        }
    }
}
