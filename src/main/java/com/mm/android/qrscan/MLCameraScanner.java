/*
 * Scans barcodes from a CameraX back-camera stream. The constructor wires a PreviewView, an
 * ImageAnalysis use case on a single-thread executor, and a nested analyser that hands each frame
 * to an ML Kit BarcodeScanner and reports results or errors to a ResultCallback. Touches on the
 * preview become pinch zoom, double-tap zoom toggling and tap-to-focus. The camera field is set
 * only by bindCamera, so zoom, torch and focus calls do nothing, and zoom queries return defaults,
 * until it has run. onDestroy undoes the lifecycle registration made in the constructor and closes
 * the executor, analyser and overlay.
 */
package com.mm.android.qrscan;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.mm.android.qrscan.base.AbsCameraScanner;

import qrscan.ResultCallback;
import qrscan.FrameThrottler;
import qrscan.ScannerConfig;
import qrscan.ScanResult;

import overlay.GraphicOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MLCameraScanner extends AbsCameraScanner {

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    ScaleListener scaleListener;
    GestureListener gestureListener;

    // 获取 ProcessCameraProvider 实例的对象
    ProcessCameraProvider cameraProvider;

    /**
     * Resolved synchronously in the constructor; supplies the provider used for every bind and
     * unbind.
     */
    ListenableFuture<ProcessCameraProvider>
            cameraProviderFuture;

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so it multiplies the current
            // ratio: 2.0 with a factor of 1.1 gives 2.2, which setZoomRatio then clamps.
            float scaleFactor = detector.getScaleFactor();
            Log.d("DHQrScanSDK", "onScale: " + scaleFactor);

            ZoomState zoom = getZoomState2();
            // Returns false, leaving the gesture unconsumed, before binding or before the camera
            // has published a zoom state.
            if (zoom != null) {
                Log.d("DHQrScanSDK", "zoomState: " + zoom.getZoomRatio());
                float value = zoom.getZoomRatio();
                setZoomRatio(value * scaleFactor);
                return true;
            }
            return false;
        }
    }

    /**
     * Starts false, so the first double tap asks for 1.5x and the next returns to 1.0x, each
     * clamped by setZoomRatio.
     */
    private boolean zoomedIn;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            Log.d("DHQrScanSDK", "onDoubleTap: ");
            float ratio = 1.0f;
            if (!zoomedIn) {
                ratio = 1.5f;
            }
            setZoomRatio(ratio);
            zoomedIn = !zoomedIn;
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            Log.d("DHQrScanSDK", "onSingleTapConfirmed: ");
            focusAt(e.getX(), e.getY());
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * LiveData.getValue can be null before the camera reports a zoom state, so callers null-check
     * even after binding.
     */
    @Nullable
    private ZoomState getZoomState2() {
        if (camera != null) {
            return camera.getCameraInfo().getZoomState().getValue();
        }
        return null;
    }

    private final PreviewView previewView;
    private final LifecycleOwner lifecycleOwner;
    private final Preview preview;
    private final ImageAnalysis imageAnalysis;
    private Camera camera;
    private final CameraSelector cameraSelector;
    private final ExecutorService analysisExecutor;
    private final QRCodeAnalyser qrAnalyser;
    private GraphicOverlay overlay;

    public MLCameraScanner(@NonNull ScannerConfig config) {
        super(config.context);
        previewView = config.preview.getTargetView();
        lifecycleOwner = config.lifecycleOwner;

        overlay = new GraphicOverlay(context);
        overlay.setContinuousScan(config.continuousScan);
        overlay.setAutoFocus(config.autoFocus);

        // Only positive limits reach the base class session; 0 or a negative value leaves its
        // defaults.
        if (config.minZoom > 0) {
            cameraSession.setMinZoom(config.minZoom);
        }
        if (config.maxZoom > 0) {
            cameraSession.setMaxZoom(config.maxZoom);
        }

        analysisExecutor = Executors.newSingleThreadExecutor();

        cameraProviderFuture = ProcessCameraProvider.getInstance(previewView.getContext());

        // The throttler exists only when the config lists analyzers; otherwise the analyser
        // receives null and skips that step for each frame.
        FrameThrottler analyzer = null;
        if (config.analyzers != null) {
            analyzer = new FrameThrottler();
            analyzer.setAnalyzers(config.analyzers);
        }

        qrAnalyser = new QRCodeAnalyser(config, analyzer);

        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(previewView.getContext(), gestureListener);

        scaleListener = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(previewView.getContext(), scaleListener);

        // Every event goes to both detectors and is consumed by returning true, so the detectors
        // see the full gesture sequence that double-tap and pinch recognition need.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event); // 手势事件监听
                scaleDetector.onTouchEvent(event);
                return true;
            }
        });

        // get() blocks the constructing thread until the provider is ready; failure or
        // interruption surfaces as an unchecked RuntimeException.
        try {
            this.cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        // Keep-only-latest drops frames that arrive while one is still being analysed, so slow
        // detection never builds a backlog.
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        if (config.size != null) {
            builder.setTargetResolution(config.size);
        }
        imageAnalysis = builder.build();
        // A base class callback, when present, replaces the config.callback the analyser took at
        // construction.
        if (callback != null) {
            qrAnalyser.setListener(callback);
        }
        imageAnalysis.setAnalyzer(analysisExecutor, qrAnalyser);

        lifecycleOwner.getLifecycle().addObserver(this);


    }

    @Override
    public void bindCamera() {
        if (camera != null) {
            cameraProvider.unbindAll();
        }
        camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis);
    }

    @Override
    public void enableTorch(boolean state) {
        if (camera != null && hasFlash()) camera.getCameraControl().enableTorch(state);
    }

    /**
     * Once bound, asks the active camera; before that, falls back to whether the device declares
     * the camera flash feature at all.
     */
    public boolean hasFlash() {
        if (camera != null) return camera.getCameraInfo().hasFlashUnit();
        return previewView.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void focusAt(float x, float y) {
        if (camera != null) {
            MeteringPoint point = previewView.getMeteringPointFactory().createPoint(x, y);
            FocusMeteringAction
                    action = new FocusMeteringAction.Builder(point).build();
            // Focus is requested only when the camera supports the action; otherwise the tap is
            // ignored.
            if (camera.getCameraInfo().isFocusMeteringSupported(action)) {
                camera.getCameraControl().startFocusAndMetering(action);
                Log.d("DHQrScanSDK", "startFocusAndMetering: " + x + "," + y);
            }
        }
    }

    @Override
    public void onDestroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
        analysisExecutor.shutdown();
        qrAnalyser.close();
        if (this.overlay != null) {
            this.overlay.close();
        }
    }

    /**
     * Sets the zoom ratio, clamped to the camera's supported range.
     */
    @Override
    public void setZoomRatio(float ratio) {
        // Clamps into the camera's range, e.g. with range 1.0 to 8.0 a request of 10 becomes 8.0
        // and 0.5 becomes 1.0; nothing happens while no zoom state is available.
        ZoomState zoom = getZoomState2();
        if (zoom != null) {
            float maxZoomRatio = zoom.getMaxZoomRatio();
            float minZoomRatio = zoom.getMinZoomRatio();
            float limitMa = Math.min(ratio, maxZoomRatio);
            ratio = Math.max(limitMa, minZoomRatio);
            camera.getCameraControl().setZoomRatio(ratio);
        }
    }

    @Override
    public float getZoomRatio() {
        // 0 stands for an unknown ratio: no camera bound yet or no zoom state reported.
        ZoomState zoom = getZoomState2();
        if (zoom != null) {
            return zoom.getZoomRatio();
        }
        return 0;
    }

    @Override
    public boolean isAtMaxZoom() {
        ZoomState zoom = getZoomState2();
        // Exact float equality, true only when the current ratio equals the maximum, as happens
        // after setZoomRatio clamps to it.
        return zoom != null
                && zoom.getMaxZoomRatio() == zoom.getZoomRatio();
    }

    @Override
    public void stopCamera() {
        // Stops preview and analysis; camera keeps its old value, so a later bindCamera unbinds
        // again before rebinding.
        cameraProvider.unbindAll();
    }

    /**
     * Runs on analysisExecutor for each frame CameraX delivers, converting the scanner's
     * detections into ScanResult lists for the listener.
     */
    public class QRCodeAnalyser implements ImageAnalysis.Analyzer {
        private ResultCallback listener;
        private ScannerConfig options;
        private BarcodeScanner scanner;
        /**
         * Volatile because close() runs on the caller's thread while analyze() reads the flag on
         * the executor thread.
         */
        private volatile boolean closed = false;
        private FrameThrottler frameCallback;


        /**
         * A non-null scanRegion must have at least one element, since its first entry is read
         * apart from the whole array.
         */
        public QRCodeAnalyser(ScannerConfig options, FrameThrottler throttler) {
            this.listener = options.callback;
            this.options = options;
            ge.a_2.a_3 builder = new ge.a_2.a_3();
            if (options.scanRegion != null) {
                builder.b(options.scanRegion[0], options.scanRegion);
            } else {
                builder.b(0);
            }
            this.scanner = ge.b_2.a(builder.a());
            this.frameCallback = throttler;
        }

        /**
         * Copies each detection's fields into a ScanResult and adds the width and height of the
         * frame it was read from.
         */
        private ScanResult toResult(@NonNull he.a_2 barcode, int imgWidth, int imgHeight) {
            ScanResult result = new ScanResult();
            result.setBoundingBox(barcode.a());
            result.setCornerPoints(barcode.b());
            result.setDisplayValue(barcode.c());
            result.setFormatType(barcode.d());
            result.setRawBytes(barcode.e());
            result.setRawValue(barcode.f());
            result.setImgWidth(imgWidth);
            result.setImgHeight(imgHeight);
            return result;
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Override
        public void analyze(@NonNull ImageProxy imageProxy) {
            Image image = imageProxy.getImage();
            // A proxy without an image is closed at once so CameraX can deliver the next frame.
            if (image == null) {
                imageProxy.close();
                return;
            }
            if (frameCallback != null) {
                frameCallback.analyze(imageProxy);
            }
            if (!closed && scanner != null) {
                ke.a_2 inputImage = ke.a_2.b(image, imageProxy.getImageInfo().getRotationDegrees());

                // Detection finishes asynchronously, so the proxy stays open past the end of
                // analyze and is released only in the last callback below.
                tc.j_2<List<he.a_2>> results = scanner.n1(inputImage);
                results.g(new tc.g<List<he.a_2>>() {
                    @Override
                    public void onSuccess(List<he.a_2> barcodes) {
                        // A null or empty list reports nothing, so the listener hears only about
                        // frames with at least one barcode.
                        if (barcodes != null && !barcodes.isEmpty()) {
                            List<ScanResult> result = new ArrayList<>();
                            for (he.a_2 barcode : barcodes) {
                                result.add(toResult(barcode, imageProxy.getWidth(), imageProxy.getHeight()));
                            }
                            if (listener != null) {
                                if (overlay != null) {
                                    overlay.notifyScanned();
                                }
                                // The bitmap is taken from the preview when the callback runs, not
                                // from the analysed frame, and may be null if the preview has no
                                // content yet.
                                Bitmap bitmap = previewView.getBitmap();
                                listener.onResult(bitmap, result);
                            }
                        }
                    }
                }).e(new tc.f() {
                    @Override
                    public void a(@NonNull Exception e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }).c(new tc.e<List<he.a_2>>() {
                    @Override
                    public void a(@NonNull tc.j_2<List<he.a_2>> task) {
                        /*
                         * Note: Be sure to close the imageProxy,
                         * otherwise only the first frame will be analyzed firstly
                         */
                        imageProxy.close();
                    }
                });
            } else {
                // A closed analyser or missing scanner releases the frame without detection.
                imageProxy.close();
            }

        }

        /**
         * The flag is set before the scanner closes so later frames skip detection instead of
         * calling a closed scanner.
         */
        public void close() {
            closed = true;
            scanner.close();
        }

        /**
         * Later success and failure callbacks read this field when they run, so results already in
         * flight go to whichever listener is set at that moment.
         */
        public void setListener(ResultCallback listener) {
            this.listener = listener;
        }
    }
}
