/*
 * Holds one window's fixed window index together with the camera it shows and an optional brother
 * camera; reset clears both cameras so the proxy can reuse the info for a new camera without
 * changing its index.
 */
package com.android.dhsdk.play.data;

import com.android.dhsdk.play.camera.inner.Camera;

public class CameraInfo {

    private Camera camera;
    private Camera brotherCamera;

    private final int winIndex;

    public CameraInfo(int winIndex, Camera camera) {
        this.winIndex = winIndex;
        this.camera = camera;
    }

    /**
     * Leaves the camera null until setCamera is called.
     */
    public CameraInfo(int winIndex) {
        this.winIndex = winIndex;
    }


    public Camera getBrotherCamera() {
        return brotherCamera;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public void reset() {
        this.camera = null;
        this.brotherCamera = null;
    }

    public void setBrotherCamera(Camera brotherCamera) {
        this.brotherCamera = brotherCamera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
