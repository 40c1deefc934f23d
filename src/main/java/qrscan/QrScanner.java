/*
 * Wraps an MLCameraScanner behind the CameraScanner interface. The Builder gathers the preview,
 * lifecycle owner, callback and options. The private constructor copies them into a ScannerConfig
 * used to build the scanner. Camera calls are forwarded, and a flag records whether scanning is
 * stopped.
 */
package qrscan;

import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import com.mm.android.qrscan.MLCameraScanner;
import com.mm.android.qrscan.base.AbsCameraScanner;
import com.mm.android.qrscan.view.DHPreviewView;

import camera.CameraScanner;

import java.util.List;

public class QrScanner implements CameraScanner {
    private final ScannerConfig config = new ScannerConfig();
    private final AbsCameraScanner scanner;
    private boolean scanStopped = true;

    /**
     * preview must be set before build because its context is read here. Builder booleans default
     * to false and are copied unconditionally, which overwrites ScannerConfig's true defaults. As
     * a result, autoFocus and continuousScan are false unless their setters are called.
     */
    private QrScanner(Builder builder) {
        config.context = builder.preview.getContext();
        config.preview = builder.preview;
        config.autoFocus = builder.autoFocus;
        config.continuousScan = builder.continuousScan;
        config.lifecycleOwner = builder.lifecycleOwner;
        config.callback = builder.callback;
        config.size = builder.size;
        config.scanRegion = builder.scanRegion;
        config.minZoom = builder.minZoom;
        config.maxZoom = builder.maxZoom;
        config.analyzers = builder.analyzers;
        scanner = new MLCameraScanner(config);
        // The callback reaches the scanner only when one was set.
        if (config.callback != null) {
           scanner.setCallback(config.callback);
        }
    }

    @Override
    public void bindCamera() {
        scanner.bindCamera();
        // The flag changes after the delegate call, so if bindCamera throws, the flag keeps its
        // earlier value.
        scanStopped = false;
    }

    @Override
    public void enableTorch(boolean enable) {
        scanner.enableTorch(enable);
    }

    @Override
    public void setZoomRatio(float zoomRatio) {
        scanner.setZoomRatio(zoomRatio);
    }

    @Override
    public float getZoomRatio() {
        return scanner.getZoomRatio();
    }

    @Override
    public boolean isAtMaxZoom() {
        return scanner.isAtMaxZoom();
    }

    @Override
    public void stopCamera() {
        scanner.stopCamera();
        scanStopped = true;
    }

    /** True until the camera is bound, and again once it is stopped. */
    public boolean isScanStopped() {
        return scanStopped;
    }

    public static final class Builder {
        private DHPreviewView preview;
        private LifecycleOwner lifecycleOwner;
        private boolean autoFocus;
        private boolean continuousScan;
        private Size size;
        private ResultCallback callback;
        private int[] scanRegion;
        private float minZoom;
        private float maxZoom;
        /**
         * Public, unlike the other fields. The list reference is assigned to the config as is, not
         * copied.
         */
        public List<ScanCallback> analyzers;

        public Builder setPreview(DHPreviewView preview, LifecycleOwner lifecycleOwner) {
            this.preview = preview;
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public QrScanner build() {
            return new QrScanner(this);
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public Builder setAnalyzers(List<ScanCallback> analyzers) {
            this.analyzers = analyzers;
            return this;
        }

        public Builder setResultCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSize(Size size) {
            this.size = size;
            return this;
        }

        public Builder setContinuousScan(boolean continuousScan) {
            this.continuousScan = continuousScan;
            return this;
        }
    }
}
