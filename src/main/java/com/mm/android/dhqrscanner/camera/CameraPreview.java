/*
 * Surface view that runs a camera preview and its torch. Three flags gate startCameraPreview: it
 * needs a camera, a live surface, and no preview already running. setCamera and surfaceCreated
 * both try to start, so whichever of the two comes last starts the preview. surfaceChanged
 * restarts the preview and surfaceDestroyed stops it. The flash methods change one camera
 * parameter, and only when the camera supports that mode.
 */
package com.mm.android.dhqrscanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Shows a camera's preview on a surface and switches its flashlight. The preview runs while a
 * camera is set and the surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final CameraConfigurationManager configurationManager;
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; the camera cannot draw until the
     * holder's surface exists.
     */
    private boolean surfaceCreated;
    /**
     * Guards against a second startPreview and lets stopCameraPreview skip when nothing is
     * running.
     */
    private boolean previewing;

    public CameraPreview(Context context) {
        super(context);
        configurationManager = new CameraConfigurationManager(context);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            // The preview size must be set before startPreview, so configuration runs first.
            configurationManager.initFromCameraParameters(camera);
            startCameraPreview();
        }
    }

    public CameraConfigurationManager getCameraConfigurationManager() {
        return configurationManager;
    }

    private void startCameraPreview() {
        if (camera == null || !surfaceCreated || previewing) return;
        try {
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // Camera frames are landscape, so a portrait screen needs a 90-degree display
            // rotation.
            camera.setDisplayOrientation(portrait ? 90 : 0);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            previewing = true;
            // previewing is already true here, so if autoFocus throws, the catch leaves the
            // preview counted as running.
            camera.autoFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCameraPreview() {
        if (camera == null || !previewing) return;
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when stopPreview throws, so a later start can try again.
        previewing = false;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A camera without flash may report null; in that case, or when the mode is not
            // listed, the call does nothing.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change needs the preview restarted on the new surface.
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so the stop below cannot be followed by a start until the surface comes
        // back.
        surfaceCreated = false;
        stopCameraPreview();
    }
}
