/*
 * Chooses and applies a camera preview size from the supported list. It scores each size against
 * the screen's long/short ratio and width, keeps the winner and the screen size, and exposes both
 * so scan rectangles can be mapped between screen and camera frames. Both points stay null until
 * initFromCameraParameters has run.
 */
package com.mm.android.dhqrscanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the camera's preview size closest to the screen's shape and keeps both sizes. Camera sizes
 * are landscape (x is the long side).
 */
public class CameraConfigurationManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * Called from CameraPreview.setCamera before the preview starts. The screen size comes from
     * the display metrics in their current orientation.
     */
    void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        // The camera's current preview size is kept if no supported list is reported.
        Camera.Size best = parameters.getPreviewSize();
        // Math.max(1, ...) keeps the ratio finite when a metric reads 0.
        float target = (float) longSide / Math.max(1, shortSide);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // The ratio gap is weighted x1000, so shape decides and the width gap (/1000) only
                // breaks near ties. For a 2340x1080 screen (2.167): 1920x1080 scores
                // 388.9+0.42=389.3 and 1280x720 scores 388.9+1.06=390.0, so 1920x1080 wins.
                float diff = Math.abs((float) size.width / size.height - target) * 1000 + Math.abs(size.width - longSide) / 1000f;
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        cameraResolution = new Point(best.width, best.height);
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public Point getScreenResolution() {
        return screenResolution;
    }
}
