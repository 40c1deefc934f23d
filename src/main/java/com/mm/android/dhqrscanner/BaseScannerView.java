/*
 * Runs a camera preview as a loop of one frame at a time. startScanning opens the back-facing
 * camera and, 500 ms later, asks for a single preview frame. onPreviewFrame posts that frame and
 * its preview size to a DecodeHandler running on its own HandlerThread. That handler is given
 * decodeResultHandler and this view as its callback. A what of 2 with non-empty text goes to the
 * listener as a ScanResult2, and anything else requests the next frame. stopScanning drops pending
 * work and releases the camera, while releaseDecodeThread ends the background thread.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.camera.CameraPreview;

import listener.ScanResultListener;

public abstract class BaseScannerView extends RelativeLayout implements Camera.PreviewCallback, DecodeHandler.DecodeCallback {

    CameraPreview preview;
    Camera camera;
    Handler restartHandler;
    HandlerThread decodeThread;
    DecodeHandler decodeHandler;
    ScanResultListener decodeListener;
    ScannerStyleView scannerStyle;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view. Once a
     * non-empty result is delivered, no new frame is requested, so scanning pauses until
     * previewRequester runs again.
     */
    Handler decodeResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String result = (String) msg.obj;
                try {
                    // A missing listener or a null or empty text falls to the else branch, which
                    // requests the next frame.
                    if (decodeListener != null && !TextUtils.isEmpty(result)) {
                        Camera.Size previewSize = camera.getParameters().getPreviewSize();
                        int width = previewSize.width;

                        ScanResult2 scanResult2 = new ScanResult2();
                        scanResult2.setText(result);
                        decodeListener.onResultUpdated(scanResult2);
                    } else {
                        camera.setOneShotPreviewCallback(BaseScannerView.this);
                    }
                } catch (Exception e) {
                    // After releaseCamera has set camera to null, the calls above throw, and the
                    // exception is only printed.
                    e.printStackTrace();
                }
            }
        }
    };

    public BaseScannerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        preview = new CameraPreview(context);
        // restartHandler is used only to schedule previewRequester.
        restartHandler = new Handler();
        addView(preview);
        // The decode thread starts at construction and lives until releaseDecodeThread, across any
        // number of start and stop cycles.
        startDecodeThread(context);
    }


    private void startDecodeThread(Context context) {
        decodeThread = new HandlerThread("Camera_decode");
        decodeThread.start();
        // Decoding runs on the decode thread's looper, away from the thread that delivers preview
        // frames.
        decodeHandler = new DecodeHandler(context, decodeThread.getLooper(), decodeResultHandler, this);
    }

    private void openCamera(int index) {
        try {
            // If opening fails, the exception is printed and camera stays null, so the null checks
            // elsewhere turn later calls into no-ops.
            camera = Camera.open(index);
            preview.setCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTorch(boolean open){
        if (open) {
            preview.openFlashlight();
        } else {
            preview.closeFlashlight();
        }
    }

    public void releaseDecodeThread(){
        if (decodeThread != null) {
            decodeThread.quit();
        }
    }

    public void stopScanning() {
        if (decodeHandler != null) {
            // Queued frames and results are dropped before the camera is released below, so none
            // of them touch a released camera.
            decodeHandler.removeCallbacksAndMessages(null);
        }

        if (decodeResultHandler != null) {
            decodeResultHandler.removeCallbacksAndMessages(null);
        }

        if (camera != null) {
            try {
                // Clears any pending one-shot request so no more frames arrive.
                camera.setOneShotPreviewCallback(null);
            } catch (Exception ignored) {
            }
        }

        if (restartHandler != null) {
            restartHandler.removeCallbacks(previewRequester);
        }

        releaseCamera();
    }

    public void resumeScanning() {
        startScanning();
    }

    public void startScanning() {
        openCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        // Removing before posting keeps at most one pending request when startScanning is called
        // repeatedly.
        restartHandler.removeCallbacks(previewRequester);
        restartHandler.postDelayed(previewRequester, 500);
    }

    public void openCameraFacing(int cameraId){
        // An open camera is kept as is, so resumeScanning after a start does not reopen it.
        if (camera != null) {
            return;
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The parameter is compared with CameraInfo.facing, and the first matching camera is
        // opened. With no match, camera stays null.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraId) {
                openCamera(i);
                break;
            }
        }
    }

    public void releaseCamera(){
        try {
            if (camera != null) {
                // The preview is stopped and detached before release so it never holds a released
                // camera.
                preview.stopCameraPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        }catch (Exception ignored){

        }
    }

    private Runnable previewRequester = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.setOneShotPreviewCallback(BaseScannerView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Preview size is read on each frame and sent as arg1 and arg2 with what 1, and the frame
        // bytes go as obj.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        int width = previewSize.width;
        int height = previewSize.height;
        decodeHandler.sendMessage(decodeHandler.obtainMessage(1, width, height, data));
    }

    public void setHandleDecodeResuleListener(ScanResultListener listener){
        this.decodeListener = listener;
    }

    public abstract void setScanInRect(boolean rect);

}
