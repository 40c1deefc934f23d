package io;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

/**
 * Turns camera frames into bitmaps for the detectors.
 */
public class ImageProxyUtils {

    /** The frame as a bitmap, or null when the frame's format can't be converted. */
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        try {
            return imageProxy.toBitmap();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
