/*
 * Supplies the ZXing decode step for BaseScannerView and ties scanning to an androidx Lifecycle:
 * onResume resumes, onPause stops and releases the camera, and onDestroy ends the decode thread.
 * onHandleData wraps a YUV frame in a luminance source, optionally cropped to a ScannerStyleView's
 * scan rectangle. It decodes that source with a MultiFormatReader set up once with
 * QRScannerHelper.decodeHints and returns the text or null.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.Lifecycle;

import binarizer.LuminanceBinarizer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.mm.android.dhqrscanner.nbzxing.core.view.LifeOwner;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;

import res.ViewIds;

public class DHScannerView extends BaseScannerView implements LifeOwner {

    private MultiFormatReader reader;
    /**
     * When false, every frame is decoded in full.
     */
    private boolean scanInRect = false;

    public DHScannerView(Context context) {
        super(context);
        initReader();
    }

    private void initReader() {
        reader = new MultiFormatReader();
        reader.setHints(QRScannerHelper.decodeHints);
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void unbindLifecycle(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        resumeScanning();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        releaseDecodeThread();
    }

    @Override
    public void onPause() {
        stopScanning();
    }

    @Override
    public String onHandleData(byte[] data, int width, int height, boolean fullDecode) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource hSource;
            Rect scanRect;
            if (scanInRect) {
                if (scannerStyle == null) {
                    // Found lazily on the first cropped decode and cached in the inherited field.
                    // The search covers only this view and its descendants.
                    scannerStyle = (ScannerStyleView) findViewById(ViewIds.scannerStyle); //通过View定义的id来找到该View的引用
                }
                scanRect = null;
                if (null != scannerStyle) {
                    // The rectangle is derived from the camera resolution and the screen
                    // resolution held by the preview's configuration manager.
                    scanRect = scannerStyle.calculateScanRect(preview.getCameraConfigurationManager().getCameraResolution(), preview.getCameraConfigurationManager().getScreenResolution());
                }
                if (null == scanRect) {
                    hSource = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                } else {// 处理截图的情况
                    // A crop that runs past the frame falls back to the whole frame, e.g. left 900
                    // plus width 500 is 1400, beyond a 1280-wide frame.
                    if ((scanRect.left + scanRect.width() > width) || (scanRect.top + scanRect.height() > height)) {
                        hSource = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                    } else {
                        int left = scanRect.left;
                        int top = scanRect.top;
                        int cropWidth = scanRect.width();
                        int cropHeight = scanRect.height();
                        hSource = new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
                    }
                }
            } else {
                hSource = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            result = reader.decodeWithState(new BinaryBitmap(new LuminanceBinarizer(hSource)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // reset runs in finally so reader state never carries into the next frame, even when
            // decoding throws.
            reader.reset();
        }
        // null covers both no code found and any exception during decoding.
        if (result != null) {
            return result.getText();
        } else {
            return null;
        }
    }

    @Override
    public void setScanInRect(boolean scanInRect) {
        this.scanInRect = scanInRect;
    }
}
